/*
 * Screen states for an exercise: idle, or a list of choice answers shown as correct or incorrect.
 */
package maze

import br.com.quavofen.newwizme.domain.ChoiceAnswer

sealed class ExerciseUiState {
    object Idle : ExerciseUiState()
    data class ShowCorrectAnswer(val answers: List<ChoiceAnswer>) : ExerciseUiState()
    data class ShowInCorrectAnswer(val answers: List<ChoiceAnswer>) : ExerciseUiState()
}
