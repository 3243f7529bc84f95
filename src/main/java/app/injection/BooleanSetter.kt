package app.injection

import o0.l1_2

/**
 * Turns a Boolean state holder into a callback; each call overwrites the stored value.
 */
class BooleanSetter(val state: l1_2<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        state.value = it
    }
}
