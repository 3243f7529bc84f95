/*
 * Request body that carries a single token string for social sign-in.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class SocialSignInRequest(
    val token: String,
)
