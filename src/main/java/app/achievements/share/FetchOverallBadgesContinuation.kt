/*
 * Fetches the overall badge summary once and stores its remaining-badge count in
 * achievementsState, clearing isLoading. A failure is mapped to a message and logged through the
 * Sentry logcat adapter, and state is left untouched, isLoading included.
 */
package app.achievements.share

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel

import io.sentry.android.core.SentryLogcatAdapter

internal suspend fun AchievementsViewModel.fetchOverallBadges() {
    try {
        val achievements = achievementsStore.repository.getOverallBadges()

        achievementsState.value = achievementsState.value.copy(
            remainingBadges = achievements.remainingBadges,
            isLoading = false,
        )
    } catch (ex: Exception) {
        val message = ErrorMapper.getErrorMessage(ex)
        SentryLogcatAdapter.e("AchievementsViewModel", message.toString())
    }
}
