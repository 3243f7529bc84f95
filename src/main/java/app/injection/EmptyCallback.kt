/*
 * A no-op callback for parameters that need some action.
 */
package app.injection

object EmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
