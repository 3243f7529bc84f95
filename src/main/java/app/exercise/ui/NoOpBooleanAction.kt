/*
 * A Boolean callback that ignores its value, used as a parameter default.
 */
package app.exercise.ui

internal object NoOpBooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
