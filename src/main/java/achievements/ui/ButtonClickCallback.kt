/*
 * Function object that runs the wrapped onClick lambda on each invocation.
 */
package achievements.ui

internal class ButtonClickCallback(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
