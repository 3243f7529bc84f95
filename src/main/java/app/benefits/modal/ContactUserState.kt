/*
 * Holds the contact outcome; null fields mean there is no result yet.
 */
package app.benefits.modal

import br.com.quavofen.newwizme.domain.Message

data class ContactUserState(val isSuccessContact: Boolean? = null, val message: Message? = null)
