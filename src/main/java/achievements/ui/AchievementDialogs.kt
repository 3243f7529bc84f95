/*
 * Builds the achievement announcement dialogs in Compose. Both public entry points wrap their
 * content in the private AchievementDialog frame, which supplies the dialog window, the close icon
 * and the congratulation heading. showBadgeCard places a single card in that frame.
 * showAchievementsList places a horizontal pager whose pages come from AchievementsPagerLambda,
 * with a dot indicator that reads the same pager state. Card taps report the tapped category
 * through onDismissCLick, while the close icon and a dismiss request both go through onCloseClick.
 */
package achievements.ui

import achievements.BadgeCategoryIcon
import achievements.RatingStars
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import app.theme.LocalColors
import app.theme.pagerIndicatorActive
import app.theme.pagerIndicatorInactive
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.AchievementsExercise
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

/**
 * The dialogs that announce achievements earned in an exercise: one category card, or a pager of
 * them when there are several. Tapping a card hands its category on; the close icon and a dismiss
 * call onCloseClick.
 */
object AchievementDialogs {

    /**
     * One category's card: its badge, its name and its stars. showIcon and showStars hide the badge
     * or the stars.
     */
    @Composable
    fun showCategoryCard(
        title: String,
        category: AchievementBadgeCategory,
        currentStars: Int,
        totalStars: Int,
        showIcon: Boolean,
        showStars: Boolean,
        onClick: () -> Unit,
    ) {
        // The whole full-width column is the tap target, so a tap on the badge, the title or the
        // stars runs onClick.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With showIcon false only the badge is skipped; the medium spacer below still
            // renders, so the title keeps its top gap.
            if (showIcon) {
                BadgeCategoryIcon(category, currentStars, totalStars)
            }
            // The spacers are unconditional: with both flags false the card is still the title
            // between two medium spacers.
            SpacerMedium()
            BoundedText(text = title, textAlign = TextAlign.Center)
            SpacerMedium()
            // Both counts go to RatingStars unchanged, e.g. currentStars 2 and totalStars 3 for
            // two stars out of three.
            if (showStars) {
                RatingStars(currentStars, totalStars)
            }
        }
    }

    /**
     * A single achievement: the congratulation title above its category card.
     */
    @Composable
    fun showBadgeCard(
        title: String,
        category: AchievementBadgeCategory,
        currentStars: Int,
        createdStars: Int,
        onCloseClick: () -> Unit,
        onDismissCLick: (AchievementBadgeCategory) -> Unit,
    ) {
        // onCloseClick serves both the frame's close icon and the dialog's dismiss request.
        AchievementDialog(onCloseClick) {
            // Badge and stars are always shown here, and createdStars fills the totalStars slot; a
            // tap only reports the category, and any closing is left to the caller.
            showCategoryCard(title, category, currentStars, createdStars, true, true) {
                onDismissCLick(category)
            }
        }
    }

    /**
     * Several achievements: one category card a page, with a dot a page below.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun showAchievementsList(
        onCloseClick: () -> Unit,
        achievements: List<AchievementsExercise>,
        onDismissCLick: (AchievementBadgeCategory) -> Unit,
    ) {
        AchievementDialog(onCloseClick) {
            // The pager and the indicator share this state, so the highlighted dot follows the
            // swiped page, and the current page survives recomposition.
            val pagerState = rememberPagerState()
            // The page builder is made from the list and the tap callback, then invoked with the
            // pager scope and the page index.
            val page = AchievementsPagerLambda(achievements, onDismissCLick)
            // The page count equals the list size, so each achievement gets exactly one page, in
            // list order.
            HorizontalPager(count = achievements.size, state = pagerState) { index ->
                page(this, index)
            }
            SpacerMedium()
            // Modifier.align is available because this content runs with the frame Column's
            // ColumnScope as receiver.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                activeColor = LocalColors.current.pagerIndicatorActive,
                inactiveColor = LocalColors.current.pagerIndicatorInactive,
            )
        }
    }

    /**
     * The dialog frame both announcements share: close icon, congratulation title, content.
     */
    @Composable
    private fun AchievementDialog(
        onCloseClick: () -> Unit,
        content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
    ) {
        // A back press or an outside tap calls onCloseClick, the same callback as the close icon.
        Dialog(onDismissRequest = onCloseClick) {
            // background is applied before padding, so the rounded surface colour also covers the
            // padded area.
            Column(
                modifier = Modifier
                    .background(
                        color = LocalColors.current.surfaceBright,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_radius_level_high)),
                    )
                    .padding(dimensionResource(R.dimen.spacing_xlarge)),
                verticalArrangement = Arrangement.Top,
            ) {
                ClickableIcon(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onCloseClick,
                )
                // The cached localized string is preferred; when the Localizer returns null, the
                // bundled string resource is shown instead.
                BoundedText(
                    modifier = Modifier.fillMaxWidth(),
                    text = getCachedString(R.string.achievement_congratulations)
                        ?: stringResource(R.string.achievement_congratulations),
                    textAlign = TextAlign.Center,
                )
                SpacerLarge()
                // Children that callers add stack under the title and large spacer, inside this
                // column's padding.
                content()
            }
        }
    }
}
