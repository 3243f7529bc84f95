/*
 * Immutable state for the achievements screen, replaced whole via copy by the fetch functions. Its
 * defaults describe an empty, not-loading screen scrolled to position 0.
 */
package app.achievements.share

import app.state.WelcomeState
import br.com.quavofen.newwizme.domain.AchievementData
import br.com.quavofen.newwizme.domain.Message

data class AchievementsState(
    val welcomeState: WelcomeState = WelcomeState(),
    val remainingBadges: Int = 0,
    val achievementBadges: List<AchievementData> = emptyList(),
    val message: Message = Message(0L, null),
    val shareDataState: ShareDataState = ShareDataState(),
    val scrollToPosition: Int = 0,
    val isLoading: Boolean = false,
)
