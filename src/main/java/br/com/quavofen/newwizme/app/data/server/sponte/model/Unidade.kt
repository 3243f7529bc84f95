/*
 * Gson model of one school unit: its ids, name, login status and list of Book entries.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

import com.google.gson.annotations.SerializedName

data class Unidade(
    @SerializedName("unidadeId") val unidadeId: Int,
    @SerializedName("nomeEscola") val nomeEscola: String,
    @SerializedName("codigoPearson") val codigoPearson: Int,
    @SerializedName("statusLogin") val statusLogin: Int,
    @SerializedName("books") val books: List<Book>
)
