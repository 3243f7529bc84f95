/*
 * Callback that does nothing, for when no action is needed.
 */
package app.lessons.ui

object NoOpAction: () -> Unit {
    override fun invoke() {

    }
}
