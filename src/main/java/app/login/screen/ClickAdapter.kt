/*
 * Function object that forwards each invocation to the wrapped no-argument action.
 */
package app.login.screen

class ClickAdapter(private val action: () -> Unit) : () -> Unit {
    override operator fun invoke() { action() }
}
