/*
 * Collects achievement badges from the cache repository's flow and writes each emission into
 * achievementsState, together with a scroll position for the requested category. Any exception
 * clears the list, sets an error message, resets the scroll to 0 and sets hasLoaded.
 */
package app.achievements.share

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel
import br.com.quavofen.newwizme.domain.Message

internal suspend fun AchievementsViewModel.fetchAchievements(categoryId: String?) {
    try {
        // Every emission replaces the whole badge list and clears isLoading. collect suspends
        // until the flow ends or throws.
        achievementsCache.repository.getAchievementBadges().collect { flowResult ->
            val newAchievements = flowResult.achievements
            val index =
                newAchievements
                    .map { it.category.id }
                    .indexOf(categoryId)

            // One is added because the header item occupies list position 0. A matching category
            // at index 2 gives position 3, and no match (-1) gives 0, the header.
            val item = (if (index > -1) index + 1 else 0)

            achievementsState.value = achievementsState.value.copy(
                achievementBadges = newAchievements,
                scrollToPosition = item,
                isLoading = false,
            )
        }
    } catch (ex: Exception) {
        // In this function, hasLoaded is set only on the failure path.
        hasLoaded = true
        achievementsState.value = achievementsState.value.copy(
            achievementBadges = emptyList(),
            message = Message.new(ErrorMapper.getErrorMessage(ex)),
            scrollToPosition = 0,
            isLoading = false,
        )
    }
}
