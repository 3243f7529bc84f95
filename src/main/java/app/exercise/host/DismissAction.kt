/*
 * Wraps a callback so that invoking this object just runs it.
 */
package app.exercise.host

class DismissAction(val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
