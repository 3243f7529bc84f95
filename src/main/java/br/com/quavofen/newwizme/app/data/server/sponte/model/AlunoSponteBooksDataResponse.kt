/*
 * Gson model of the student-books reply: a return code and message, an update time in two forms,
 * and a list of UserData entries.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

import com.google.gson.annotations.SerializedName

data class AlunoSponteBooksDataResponse(
    @SerializedName("cod_retorno") val codRetorno: Int,
    @SerializedName("str_retorno") val strRetorno: String,
    @SerializedName("dat_atualizacao") val datAtualizacao: String,
    @SerializedName("dat_atualizacao_epoch") val datAtualizacaoEpoch: String,
    @SerializedName("data") val data: List<UserData>
)
