/*
 * Sends experience feedback while the feedback state shows loading; success hides it and saves the
 * time, while failure keeps it shown, stops loading and posts the mapped error.
 */
package app.home

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.domain.ExperienceFeedback
import br.com.quavofen.newwizme.domain.Message

internal suspend fun HomeViewModel.sendFeedbackCoroutine(feedback: ExperienceFeedback) {
    try {
        uiState.value = uiState.value.copy(
            feedbackState = FeedbackState(show = true, loading = true),
        )
        configRepository.useCase.sendExperienceFeedback(experienceFeedback = feedback)
        uiState.value = uiState.value.copy(
            feedbackState = FeedbackState(show = false),
        )
        // Reached only when the send did not throw, so a failed send leaves the stored feedback
        // date unchanged.
        sessionManager.saveLastFeedbackDate(System.currentTimeMillis())
    } catch (error: Exception) {
        initialized = true
        uiState.value = uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error)),
            feedbackState = FeedbackState(show = true, loading = false),
        )
    }
}
