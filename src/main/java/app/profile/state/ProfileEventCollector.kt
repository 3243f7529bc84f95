/*
 * Receives profile events from a flow and mirrors them into a Compose state that the screen reads,
 * running the refresh callback first when a refresh success asks for it.
 */
package app.profile.state

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ProfileEventCollector(
    private val refresh: () -> Unit,
    private val accountEvent: MutableState<AccountEvent>
) : FlowCollector<ProfileEvent> {

    override suspend fun emit(value: ProfileEvent) {
        when(value) {
            ProfileEvent.Idle -> accountEvent.value = AccountEvent(ProfileEvent.Idle)
            is ProfileEvent.RefreshSuccess -> {
                if (value.refresh) refresh.invoke()
                // The stored event is a new RefreshSuccess built without arguments, not the
                // received one.
                accountEvent.value = AccountEvent(ProfileEvent.RefreshSuccess())
            }
        }
    }

}
