/*
 * Sends a contact request in the view model's coroutine scope and writes the outcome into
 * contactState. A result becomes isSuccessContact, while an exception leaves that field unchanged
 * and sets a message from ErrorMapper instead.
 */
package app.benefits.modal

import br.com.quavofen.newwizme.app.ui.home.ui.freemium.ContactUserViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import kotlinx.coroutines.launch

internal fun ContactUserViewModel.contactUser() {
    launch {
        try {
            val currentState = contactState.value
            val isSuccessContact = contactRepository.userContactRepository.requestContact()
            contactState.value = currentState.copy(
                isSuccessContact = isSuccessContact,
            )
        } catch (e: Exception){
            contactState.value = contactState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(e))
            )
        }
    }
}
