/*
 * A zero-argument function object whose invoke does nothing and returns Unit.
 */
package app.exercise.video

class NoOpAction: () -> Unit {
    override fun invoke() {}
}
