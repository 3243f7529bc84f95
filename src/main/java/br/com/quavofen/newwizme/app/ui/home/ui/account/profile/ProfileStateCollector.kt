/*
 * Copies every ProfileState it receives into the model's profileState, so a flow collected with it
 * publishes each value there.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.account.profile

import kotlinx.coroutines.flow.FlowCollector
import app.profile.state.ProfileState

internal class ProfileStateCollector(
    private val model: ProfileViewModel
) : FlowCollector<ProfileState> {

    override suspend fun emit(value: ProfileState) {
        val profileState = model.profileState
        profileState.value = value
    }
}
