package exercisestate

import app.exercise.viewmodel.ExerciseDetails
import app.exercise.viewmodel.ExerciseState
import br.com.quavofen.newwizme.domain.AchievementsExercise
import app.exercise.viewmodel.ResultData
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.LearningResourceType

/**
 * Screen state of the exercise slider. resultData stays null until the last slide is done; medals
 * are the badges earned by then, and close asks the screen to leave.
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
    val error: ExerciseState? = null,
    val exerciseDetails: ExerciseDetails? = null,
    val medals: List<AchievementsExercise>? = null,
    val close: Boolean = false
)
