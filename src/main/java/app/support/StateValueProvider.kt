/*
 * Function that returns the State's current PhoneState on every call.
 */
package app.support

import androidx.compose.runtime.State
import app.location.PhoneState

class StateValueProvider(val state: State<PhoneState>) : () -> PhoneState {
    override fun invoke() = state.value
}
