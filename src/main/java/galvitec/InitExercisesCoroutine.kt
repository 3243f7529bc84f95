/*
 * Uses the view model as shared state: it reads match and session data, fills slides and answer
 * counts, and publishes one final GalviTecState. An empty pending list or any non-cancellation
 * failure hands control to startSession instead.
 */
package galvitec

import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel
import kotlin.coroutines.cancellation.CancellationException

/**
 * Coroutine para inicializar exercícios.
 *
 * Carrega os slides pendentes da partida, registra o início do jogador
 * quando ainda não houver e exibe o exercício atual.
 */
internal suspend fun initExercises(viewModel: GalviTecViewModel) {
    viewModel.uiState.value = viewModel.uiState.value.copy(loading = true)
    try {
        val data = viewModel.matchRepositoryHolder.repository
            .getMatchSlides(viewModel.matchIdChallenged, viewModel.resourceId)
        // On this path the function itself does not clear the loading flag set above.
        if (data.pendingSlides.isEmpty()) {
            viewModel.startSession()
            return
        }
        val ownerPlayer = data.matchData.ownerPlayer
        val opponentPlayer = data.matchData.opponentPlayer
        // isOwner picks whose startedAt counts: an opponent with null startedAt triggers
        // markAsStarted, and the owner's value is ignored.
        if (data.matchData.isOwner) {
            if (ownerPlayer?.startedAt == null) viewModel.syncRepositoryUseCase.repository.markAsStarted(viewModel.matchIdChallenged)
        } else {
            if (opponentPlayer?.startedAt == null) viewModel.syncRepositoryUseCase.repository.markAsStarted(viewModel.matchIdChallenged)
        }
        // addAll appends, so any slides already held by the view model stay ahead of these.
        viewModel.slides.addAll(data.pendingSlides)
        viewModel.correctAnswers = data.correctAnswers
        viewModel.wrongAnswers = data.wrongAnswers

        val code = viewModel.sessionManager.getCurrentCourseCode()
        if (viewModel.isSpecialExercise(code)) {
            val selectedTheme = viewModel.sessionManager.fetchSelectedTheme()
            val theme = viewModel.resolveTheme(code, selectedTheme ?: "")
            // Builds a new list that replaces viewModel.slides; slides whose exercise is null stay
            // unchanged.
            viewModel.slides = viewModel.slides.map { it.copy(exercise = it.exercise?.copy(exerciseTheme = theme)) }.toMutableList()
        }
        // data was fetched before markAsStarted, so a first start still yields null here.
        val startedAt = if (data.matchData.isOwner) ownerPlayer?.startedAt else opponentPlayer?.startedAt
        // A new state rather than a copy resets loading to false and message to its default;
        // totalSlides counts only pending slides.
        viewModel.uiState.value = GalviTecState(
            startTime = startedAt,
            languageCourse = viewModel.resourceLanguage,
            currentExercise = viewModel.slides[viewModel.currentSlideIndex].exercise,
            positionSlide = viewModel.currentSlideIndex,
            totalSlides = data.pendingSlides.size
        )
    } catch (e: CancellationException) {
        // Rethrown so cancellation is not caught by the generic handler below.
        throw e
    } catch (e: Exception) {
        viewModel.startSession()
    }
}
