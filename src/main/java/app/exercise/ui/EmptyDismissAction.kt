/*
 * Callback object that ignores every invocation and performs no work.
 */
package app.exercise.ui

private object EmptyDismissAction : () -> Unit{

    override fun invoke() {
        // Nothing
    }

}
