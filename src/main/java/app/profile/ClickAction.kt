/*
 * Wraps a no-argument callback as a Function0 that calls it on invoke.
 */
package app.profile

class ClickAction(private val onClick: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
