/*
 * Wraps a no-argument callback so that invoking this just forwards to it.
 */
package achievements.ui

private class InvokeCallbackLambda(
    private val `$callback`: Function0<Unit>
) : Function0<Unit> {
    override fun invoke() {
        `$callback`.invoke()
    }
}
