/*
 * Wraps a ChangePasswordData payload in a non-null field named data.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class ChangePasswordResponse(
    val data: ChangePasswordData
)
