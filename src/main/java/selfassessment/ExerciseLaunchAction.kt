/*
 * Handles the screen's positive button. With nothing selected it calls onEmpty. Otherwise, in the
 * view model's coroutine scope, it saves a completed answer for each selected id, advances after
 * each one, and ends with an ExerciseCompletionCheck.
 */
package selfassessment

import androidx.lifecycle.viewModelScope
import br.com.quavofen.newwizme.domain.SelfAssessmentTableInfo
import br.com.quavofen.newwizme.domain.SlideAnswer
import kotlinx.coroutines.launch

internal class ExerciseLaunchAction(
    private val viewModel: SelfAssessmentViewModel,
    val onEmpty: () -> Unit,
    val onSaveAnswer: (SlideAnswer) -> Unit,
    val goNextExercise: () -> Unit,
    private val tableInfos: List<SelfAssessmentTableInfo>,
) : () -> Unit {

    override fun invoke() {
        when {
            viewModel.exerciseIds.isNotEmpty() -> {
                val onComplete: () -> Unit = ExerciseCompletionCheck(viewModel, tableInfos, goNextExercise, onEmpty)

                viewModel.viewModelScope.launch {
                    // For two selected ids this saves two answers and calls goNextExercise three
                    // times before the completion check runs.
                    for (slideId in viewModel.exerciseIds) {
                        onSaveAnswer(SlideAnswer.createSlideAnswerComplete(slideId))
                        goNextExercise()
                    }
                    goNextExercise()

                    onComplete()
                }
            }
            else -> onEmpty()
        }
    }

}
