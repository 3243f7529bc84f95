/*
 * Loads a lesson's slides into the slider view model and hands them to onSlidesLoaded. saveEnabled
 * and resourceType pick which repository supplies the slides. The lesson id is stored and
 * isLoading is flagged before the fetch. A NetworkException is turned into a Failure event and an
 * OfflineException into an Offline event, so neither reaches the caller.
 */
package app.exercise.viewmodel

import br.com.quavofen.newwizme.app.ui.exercise.viewmodels.ExerciseSliderViewModel
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.app.data.server.NetworkException
import data.exception.OfflineException

suspend fun ExerciseSliderViewModel.getExercisesData(
    lessonId: String
) {
    // Set before fetching, so resourceId holds this lesson even when the load then fails.
    resourceId = lessonId
    _uiState.value = uiState.value.copy(
        isLoading = true
    )
    try {
        // When saveEnabled is set, resourceType is ignored. Otherwise resourceType selects pronunciation
        // slides or exercises, both fetched at lrIndex. Content missing from the source counts as offline.
        val slides = if (saveEnabled) {
            progressUseCase.repository.getSlides(lessonId)
        } else  {
            when (resourceType){

                LearningResourceType.PRONUNCIATION_PRACTICE ->  slidesUseCase.courseRepository.getSlides(
                    lessonId,
                    lrIndex
                )

                else -> exerciseUseCase.courseRepository.getSlidesByPage(lessonId, lrIndex)

            }
        } ?: throw OfflineException()
        if (slides.pendingSlides.isEmpty()) {
            showLoading.value = true
        }
        ExerciseSliderViewModel.onSlidesLoaded(this, slides)
    } catch (e: NetworkException) {
        postEvent(ExerciseState.Failure)
    } catch (e: OfflineException) {
        postEvent(ExerciseState.Offline)
    }
}
