/*
 * A zero-argument callback that does nothing, used as a parameter default.
 */
package app.exercise.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
