/*
 * Same as ActionForwarder: invoking this function object simply runs onAction.
 */
package app.exercise.ui

private class ActionForwarderAlt (
    val onAction: () -> Unit
) : () -> Unit{

    override fun invoke() {
        onAction()
    }

}
