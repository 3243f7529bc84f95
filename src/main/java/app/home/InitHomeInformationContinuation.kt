/*
 * Fills the home screen: playlists first, then the feedback flag, profile and subscription, then
 * the current course's learning resources, each written into uiState. Badge and notification work
 * runs in separately launched coroutines. A NetworkException shows the no-internet state, and any
 * other exception sets initialized and posts a mapped error message.
 */
package app.home

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.SubscriptionType
import kotlinx.coroutines.launch

internal suspend fun HomeViewModel.initHomeInformation() {
    try {
        tryGetYoutubePlaylist()
        tryGetSpotifyPlaylist()

        val shouldShowFeedbackCard = userRepository()
        val profile = achievementRepository.getProfile()
        val subscriptionType = sessionManager.getSubscriptionType().lowercase()
        // Clearing showNoInternetState here hides the offline view when a later attempt succeeds.
        uiState.value = uiState.value.copy(
            isPremium = subscriptionType == SubscriptionType.PREMIUM.id,
            userName = profile.firstName, currentCourse = profile.currentCourse, school = profile.school,
            showFootbar = true,
            feedbackState = FeedbackState(show = shouldShowFeedbackCard),
            showNoInternetState = false
        )
        // The badges come from a Room flow that never completes, so they are collected in their own launch.
        launch { tryGetAchievementBadges() }
        launch { initNotificationCoroutine() }

        // With a blank course id, resources and isContinueLearning keep their earlier values.
        if (sessionManager.getCurrentCourseId().isBlank()) return
        val items = youtubeRepository.source.getLearningResources(sessionManager.getCurrentCourseId()).orEmpty()
        // A null resource list becomes empty, so isContinueLearning is false; it is true once any
        // resource has started.
        uiState.value = uiState.value.copy(isContinueLearning = items.any { it.started }, resources = items)
    } catch (e: NetworkException) {
        uiState.value = uiState.value.copy(showNoInternetState = true)
    } catch (exception: Exception) {
        // Only this generic error path sets initialized.
        initialized = true
        uiState.value = uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(exception)))
    }
}
