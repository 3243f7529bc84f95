/*
 * Zero-argument click handler that always passes true to its wrapped callback.
 */
package app.menu

internal class SelectionCallback(
    private val onSelected: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelected(true)
    }
}
