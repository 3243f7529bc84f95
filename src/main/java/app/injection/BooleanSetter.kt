/*
 * Adapts a Compose boolean state into a setter function.
 */
package app.injection

import androidx.compose.runtime.MutableState

class BooleanSetter(val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        state.value = it
    }
}
