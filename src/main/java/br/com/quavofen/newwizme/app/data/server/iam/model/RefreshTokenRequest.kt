/*
 * Request body that carries one token string for refreshing a session.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class RefreshTokenRequest(
    val token: String,
)
