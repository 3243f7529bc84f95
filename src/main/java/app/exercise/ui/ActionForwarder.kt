/*
 * Wraps a callback as a function object; invoking it runs onAction.
 */
package app.exercise.ui

private class ActionForwarder(
    val onAction: () -> Unit
) : () -> Unit{

    override fun invoke() {
        onAction()
    }

}
