/*
 * A function object whose invocation does nothing, usable as a no-op callback.
 */
package app.exercise.ui

private object EmptyAction : () -> Unit {
    override fun invoke() {
        // Nothing
    }

}
