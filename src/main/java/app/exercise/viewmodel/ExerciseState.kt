/*
 * The exercise outcomes that get posted as events when loading slides fails or finds no content.
 */
package app.exercise.viewmodel

sealed class ExerciseState {
    object Failure : ExerciseState()
    object Offline : ExerciseState()
}
