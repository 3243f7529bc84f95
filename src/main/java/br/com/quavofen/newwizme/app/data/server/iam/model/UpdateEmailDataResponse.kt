/*
 * Holds the message text that sits inside an email-update response's data field.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class UpdateEmailDataResponse(
    val message: String,
)
