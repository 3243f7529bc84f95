/*
 * No-op function object: invoking it has no effect at all.
 */
package app.exercise.ui

private object EmptyClickAction : () -> Unit{
    override fun invoke() {
        // Nothing
    }
}
