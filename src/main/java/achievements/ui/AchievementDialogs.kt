package achievements.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.cache.Localizer.getString as getCachedString
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.AchievementsExercise

/**
 * The badges earned in an exercise. Closing (system dismiss or the close icon) calls onCloseClick;
 * choosing a badge hands its category to onDismissCLick.
 */
object AchievementDialogs {

    /** One earned badge with its stars, e.g. "2/3". */
    @Composable
    fun showBadgeCard(
        title: String,
        category: AchievementBadgeCategory,
        currentStars: Int,
        createdStars: Int,
        onCloseClick: () -> Unit,
        onDismissCLick: (AchievementBadgeCategory) -> Unit
    ) {
        Dialog(onDismissRequest = onCloseClick) {
            Column(
                modifier = Modifier
                    .background(
                        color = LocalColors.current.surfaceBright,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_radius_level_high)),
                    )
                    .padding(dimensionResource(R.dimen.spacing_xlarge)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ClickableIcon(modifier = Modifier.align(Alignment.End), onClick = onCloseClick)
                BoundedText(
                    text = getCachedString(R.string.achievement_congratulations)
                        ?: stringResource(R.string.achievement_congratulations),
                    textAlign = TextAlign.Center
                )
                SpacerLarge()
                PulsingText(text = title, textAlign = TextAlign.Center)
                PulsingText(text = "$currentStars/$createdStars", textAlign = TextAlign.Center)
                SpacerLarge()
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = getCachedString(R.string.modal_achievement_go_to_achievements_button)
                        ?: stringResource(R.string.modal_achievement_go_to_achievements_button),
                    onClick = { onDismissCLick(category) }
                )
            }
        }
    }

    /** Several earned badges, one line each; tapping a line opens that badge's category. */
    @Composable
    fun showAchievementsList(
        onCloseClick: () -> Unit,
        achievements: List<AchievementsExercise>,
        onDismissCLick: (AchievementBadgeCategory) -> Unit
    ) {
        Dialog(onDismissRequest = onCloseClick) {
            Column(
                modifier = Modifier
                    .background(
                        color = LocalColors.current.surfaceBright,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_radius_level_high)),
                    )
                    .padding(dimensionResource(R.dimen.spacing_xlarge)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ClickableIcon(modifier = Modifier.align(Alignment.End), onClick = onCloseClick)
                BoundedText(
                    text = getCachedString(R.string.achievement_congratulations)
                        ?: stringResource(R.string.achievement_congratulations),
                    textAlign = TextAlign.Center
                )
                SpacerLarge()
                achievements.forEach { achievement ->
                    PulsingText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onDismissCLick(achievement.category) },
                        text = "${achievement.categoryName} ${achievement.currentStar}/${achievement.totalStar}"
                    )
                }
            }
        }
    }
}
