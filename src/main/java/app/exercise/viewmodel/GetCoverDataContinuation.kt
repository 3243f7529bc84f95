/*
 * Fetches the exercise cover for a learning resource type. Only when the repository returns one
 * does it set the loading flag and publish the cover as the new UI state.
 */
package app.exercise.viewmodel

import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseCoverViewModel
import br.com.quavofen.newwizme.domain.LearningResourceType

suspend fun ExerciseCoverViewModel.getCoverData(
    lrType: LearningResourceType
) {
    val cover = repository.exerciseCoverRepository.getExerciseCover(lrType)
    if (cover != null) {
        _loading.value = true
        _uiState.value = ExerciseCoverViewModel.UiState(cover)
    }
}
