package app.exercise.viewmodel

import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.app.data.server.NetworkException
import data.exception.OfflineException

suspend fun ExerciseSliderViewModel.getExercisesData(
    lessonId: String
) {
    uiState.value = uiState.value.copy(
        isLoading = true
    )
    try {
        // When saveEnabled is set, lrType is ignored. Otherwise lrType selects pronunciation
        // slides or exercises, both fetched at lrIndex.
        val slides = if (saveEnabled) {
            progressUseCase.repository.getSlides(lessonId)
        } else  {
            when (lrType){

                LearningResourceType.PRONUNCIATION_PRACTICE ->  slidesUseCase.repository.getSlides(
                    lessonId,
                    lrIndex
                )

                else -> exerciseUseCase.repository.getExercises(lessonId, lrIndex)

            }
        }
        if (slides.pendingSlides.isEmpty()) {
            showLoading.value = true
        }
        onSlidesLoaded(slides)
    } catch (e: NetworkException) {
        postEvent(ExerciseState.Failure)
    } catch (e: OfflineException) {
        postEvent(ExerciseState.Offline)
    }
}
