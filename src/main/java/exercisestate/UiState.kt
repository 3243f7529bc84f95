package exercisestate

import app.exercise.viewmodel.ExerciseState
import app.exercise.viewmodel.ResultData
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.LearningResourceType

/**
 * Screen state of the exercise slider. resultData stays null until the last slide is done.
 */
data class UiState(
    val exercise: Exercise? = null,
    val currentSlide: Int = 0,
    val totalSlide: Int = 0,
    val isDiagnosisPreOrPost: Boolean = false,
    val resourceType: LearningResourceType = LearningResourceType.UNKNOWN,
    val isLoading: Boolean = true,
    val showDetails: Boolean = false,
    val attemptsLeft: Int = 3,
    val resultData: ResultData? = null,
    val error: ExerciseState? = null
)
