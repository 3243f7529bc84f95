/*
 * Prepares a badge image for sharing. The share sheet is first shown in a loading state, then the
 * badge bitmap is fetched by category id and a name built from the badge, and the sheet is updated
 * with it. On failure the sheet is hidden and an error message is posted instead.
 */
package app.achievements.share

import androidx.lifecycle.viewModelScope
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.BadgeItem
import br.com.quavofen.newwizme.domain.Message
import java.util.Locale
import kotlinx.coroutines.launch

internal fun AchievementsViewModel.onShareClick(badge: BadgeItem, category: AchievementBadgeCategory) {
    viewModelScope.launch {
        // Each call replaces shareDataState as a whole, so a bitmap left from an earlier share is
        // dropped here, before the fetch starts.
        achievementsState.value = achievementsState.value.copy(
            shareDataState = ShareDataState(
                isLoading = true,
                show = true
            )
        )
        try {
            // Badge image name: spaces become underscores, lower-cased with the root locale
            val badgeName = badge.name.replace(" ", "_").lowercase(Locale.ROOT)
            // For example, a badge named "Gold Star" is requested as "gold_star" under
            // category.id.
            val bitmap = achievementsMapper.profileRepository.getBitmap(category.id, badgeName)
            achievementsState.value = achievementsState.value.copy(
                shareDataState = ShareDataState(
                    isLoading = false,
                    show = true,
                    bitmap = bitmap
                )
            )
        } catch (e: Exception) {
            // The failure path sets hasLoaded, then writes the mapped message and a hidden,
            // non-loading sheet in a single state update.
            hasLoaded = true
            val errors = ErrorMapper.getErrorMessage(e)
            achievementsState.value = achievementsState.value.copy(
                message = Message.new(errors),
                shareDataState = ShareDataState(
                    isLoading = false,
                    show = false
                )
            )
        }
    }
}
