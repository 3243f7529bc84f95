/*
 * Holds one non-null message string, which ChangePasswordResponse nests under its data field.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class ChangePasswordData(
    val message: String
)
