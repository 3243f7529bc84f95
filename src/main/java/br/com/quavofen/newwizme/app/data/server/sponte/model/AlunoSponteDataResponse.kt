/*
 * Gson model of one student record from the email lookup. The JSON key nome maps to the Kotlin
 * property name.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

import com.google.gson.annotations.SerializedName

data class AlunoSponteDataResponse(
    @SerializedName("alunoId") val alunoId: Int,
    @SerializedName("nome") val name: String,
    @SerializedName("usuario") val usuario: String,
    @SerializedName("dataNascimento") val dataNascimento: String,
)
