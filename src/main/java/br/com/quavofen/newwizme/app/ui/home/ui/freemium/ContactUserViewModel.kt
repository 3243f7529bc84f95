package br.com.quavofen.newwizme.app.ui.home.ui.freemium

import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import app.benefits.modal.ContactUserState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import app.offline.UserContactUseCase

internal class ContactUserViewModel(
    val contactRepository: UserContactUseCase,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {
    /**
     * Starts from a default ContactUserState. It is public and mutable, so holders of this view
     * model can write it directly.
     */
    val contactState = MutableStateFlow(ContactUserState())
}
