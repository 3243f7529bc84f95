/*
 * Pairs a token string with an integer expiresIn; User uses it for both its access and refresh
 * tokens.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class TokenData(
    val expiresIn: Int,
    val token: String,
)
