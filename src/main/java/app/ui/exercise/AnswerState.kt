/*
 * Sealed states for a paragraph exercise: three singleton progress states, plus correct and
 * incorrect results that carry both the entered and the expected answer maps.
 */
package app.ui.exercise

sealed class AnswerState {
    object Idle : AnswerState()

    object Incomplete : AnswerState()

    object Complete : AnswerState()

    data class CorrectAnswerState(
        val answerValues: HashMap<String, String>,
        val correctAnswers: HashMap<String, String>,
    ) : AnswerState()

    data class IncorrectAnswerState(
        val answerValues: HashMap<String, String>,
        val correctAnswers: HashMap<String, String>,
    ) : AnswerState()
}
