/*
 * Response with a single contact-permission flag, allowContact, which defaults to true when it is
 * left out of the constructor.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class UserContactResponse(
    val allowContact: Boolean = true,
)
