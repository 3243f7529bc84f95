/*
 * Gson model of one book, with each JSON key mapped to a property of the same name. Unidade holds
 * a list of these.
 */
package br.com.quavofen.newwizme.app.data.server.sponte.model

import com.google.gson.annotations.SerializedName

data class Book(
    @SerializedName("id") val id: Int,
    @SerializedName("livroCode") val livroCode: String,
    @SerializedName("nome") val nome: String,
    @SerializedName("status") val status: String,
    @SerializedName("chaveID") val chaveID: Int
)
