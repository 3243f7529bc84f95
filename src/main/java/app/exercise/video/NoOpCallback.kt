/*
 * A callable whose invoke has an empty body, for handlers that must do nothing.
 */
package app.exercise.video

class NoOpCallback: () -> Unit {
    override fun invoke() {}
}
