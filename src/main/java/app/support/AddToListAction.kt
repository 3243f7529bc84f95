package app.support

/**
 * Runs as an action that appends value, which may be null, to owner.composedKeys.
 */
class AddToListAction(val owner: ItemStore, val value: Any?) : o0.k0_2 {
    override fun a() {
        owner.composedKeys.add(value)
    }
}
