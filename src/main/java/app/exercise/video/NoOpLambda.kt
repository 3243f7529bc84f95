/*
 * A function type implementation that ignores every call and returns Unit.
 */
package app.exercise.video

class NoOpLambda: () -> Unit {
    override fun invoke() {}
}
