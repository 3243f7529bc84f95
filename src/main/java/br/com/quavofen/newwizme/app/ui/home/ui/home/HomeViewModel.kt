/*
 * Keeps the home screen's HomeState in one MutableStateFlow and fills its parts from separate
 * suspend loaders. The badge loader collects a flow and rebuilds badgesInfoState on each emission,
 * while the playlist loaders replace a list only when the fetch returns a non-empty one. The
 * loaders catch exceptions, log them to Sentry and leave the state as it was. Every update copies
 * the latest uiState.value, so fields other than the one changed are kept. Sending feedback
 * launches a coroutine in the view model's scope, while dismissing it writes the state directly.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.home

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.AchievementBadges
import br.com.quavofen.newwizme.domain.BadgesInfoState
import br.com.quavofen.newwizme.domain.BadgesItem
import app.home.FeedbackState
import app.home.HomeState
import app.home.sendFeedbackCoroutine
import br.com.quavofen.newwizme.domain.ExperienceFeedback
import kotlinx.coroutines.launch
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.offline.BattleRepositoryHolder
import app.offline.GetProfileUseCase3
import app.offline.GetRepositoryUseCase11
import app.offline.ContentSourceHolder
import app.offline.HomePlaylistHolder
import app.offline.HomePlaylistUseCase
import app.offline.GetUseCase4
import app.offline.GetUseCase6
import app.offline.NotificationsRepoUseCase
import app.offline.ProgressHolder
import app.offline.ShouldShowFeedback

class HomeViewModel(
    val achievementRepository: GetProfileUseCase3,
    val youtubeRepository: ContentSourceHolder,
    val sessionManager: SessionManager,
    val spotifyRepository: BattleRepositoryHolder,
    val youtubePlaylistRepository: HomePlaylistHolder,
    val spotifyPlaylistRepository: HomePlaylistUseCase,
    val playlistRepository: NotificationsRepoUseCase,
    achievementsRepository: GetRepositoryUseCase11,
    val badgesRepository: GetUseCase6,
    val themeRepository: ProgressHolder,
    val userRepository: ShouldShowFeedback,
    val configRepository: GetUseCase4,
    val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {
    val uiState = MutableStateFlow(HomeState())
    var initialized = false

    /**
     * Each emission replaces badgesInfoState wholesale and leaves the other HomeState fields untouched.
     */
    private inner class BadgesCollector : FlowCollector<AchievementBadges> {
        override suspend fun emit(value: AchievementBadges) {
            // emit has no suspension point between this read and the write below it.
            val currentState = uiState.value
            val achievement = value
            val badgesObtained = achievement.badgesObtained
            // For achievements with counts 3, 0 and 1, the zero entry is dropped and badgesList
            // gets two items in their original order.
            val buildList = achievement.achievements.filter { achievementData ->
                achievementData.badgesObtained > 0
            }
            // badgesCount comes from the aggregate badgesObtained field, not from summing the
            // filtered list.
            uiState.value = currentState.copy(
                badgesInfoState = BadgesInfoState(
                    isLoading = false,
                    badgesCount = badgesObtained,
                    badgesList = buildList.map { achievementData ->
                        BadgesItem(achievementData.badgesObtained, achievementData.category)
                    }
                )
            )
        }
    }

    suspend fun tryGetAchievementBadges() {
        try {
            // collect suspends until the flow completes or throws, so this call does not return
            // while the flow keeps emitting.
            spotifyRepository.repository.getAchievementBadges().collect(BadgesCollector())
        } catch (e: kotlin.Exception) {
            // Failures are logged and not rethrown, so callers never see them, and badgesInfoState
            // keeps whatever it held before.
            SentryLogcatAdapter.e("HomeViewModel", "Error getting achievement badges", e)
        }
    }

    suspend fun tryGetSpotifyPlaylist() {
        try {
            val list = spotifyPlaylistRepository.homePlaylistRepository.getSpotifyPlaylist()
            // An empty result leaves the previous Spotify playlist in place, so a fetch can never
            // clear what is already shown.
            if (list.isNotEmpty()) {
                uiState.value = uiState.value.copy(spotifyPlaylist = list)
            }
        } catch (e: kotlin.Exception) {
            SentryLogcatAdapter.e("HomeViewModel", "Error getting spotify playlist", e)
        }
    }

    suspend fun tryGetYoutubePlaylist() {
        try {
            val list = youtubePlaylistRepository.homePlaylistRepository.getYoutubePlaylist()
            // Same rule as the Spotify loader: only a non-empty list replaces youtubeList.
            if (list.isNotEmpty()) {
                uiState.value = uiState.value.copy(youtubeList = list)
            }
        } catch (e: kotlin.Exception) {
            SentryLogcatAdapter.e("HomeViewModel", "Error getting youtube playlist", e)
        }
    }

    /**
     * Sends the feedback from the home feedback dialog; sendFeedbackCoroutine drives the dialog's
     * loading, closing and error state.
     */
    fun onSendFeedback(feedback: ExperienceFeedback) {
        // launch returns at once, so the caller does not wait for the send; the work runs in the
        // scope that ScopedViewModel provides.
        launch { sendFeedbackCoroutine(feedback) }
    }

    /**
     * Closes the home feedback dialog without sending anything.
     */
    fun onDismissFeedback() {
        // A fresh FeedbackState with only show set replaces the old one, so its other fields
        // return to their defaults.
        uiState.value = uiState.value.copy(feedbackState = FeedbackState(show = false))
    }
}
