package br.com.quavofen.newwizme.app.data.server.sponte.model

import com.google.gson.annotations.SerializedName

/**
 * One student of AlunoSponteBooksDataResponse with the school units and books it is enrolled in.
 */
data class UserData(
    @SerializedName("alunoId") val alunoId: Int,
    @SerializedName("unidades") val unidades: List<Unidade>
)
