/*
 * Wraps a Boolean result callback as a no-argument action that reports false.
 */
package app.menu

class DismissCallback(
    @JvmField val onResult: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
