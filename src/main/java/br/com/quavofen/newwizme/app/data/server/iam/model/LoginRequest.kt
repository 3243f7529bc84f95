/*
 * Pairs a username with a password, both as non-null strings.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class LoginRequest(
    val username: String,
    val password: String
)
