/*
 * Wraps the email-update payload under data, whose only field is a message.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class UpdateEmailResponse(
    val data: UpdateEmailDataResponse,
)
