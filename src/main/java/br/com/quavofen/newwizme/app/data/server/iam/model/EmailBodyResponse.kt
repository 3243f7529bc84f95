/*
 * Holds a single non-null email string as its only field.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class EmailBodyResponse(
    val email: String
)
