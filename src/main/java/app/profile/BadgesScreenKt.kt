/*
 * Shows a profile card that summarises a user's achievement badges from a BadgesInfoState. While
 * the state is loading, the card shows only a spinner. Once loaded, it shows a header with the
 * total badge count, then a horizontal pager with one page per badge category, and a dot
 * indicator. The pager and the indicator share one remembered pager state, so the dots follow
 * whichever page is visible. Each page maps its category to an image and to name and description
 * strings, then formats its own count with the caller's titleRes.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.BadgesInfoState
import br.com.quavofen.newwizme.domain.BadgesResumeCard

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

import app.ui.loading.LoadingIndicator
import app.ui.spacer.SpacerLarge as LargeSpacer
import app.ui.spacer.SpacerMedium as MediumSpacer
import app.ui.spacer.SpacerSmall as SmallSpacer
import app.cache.Localizer.getFormattedString as findFormattedString
import app.cache.Localizer.getString2 as findString
import app.compose.text.TextLabel as TextBody
import app.compose.text.TextLabel
import app.ui.text.BoundedText as TextTitle
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme
import app.theme.*

@OptIn(ExperimentalPagerApi::class)
@Composable
fun BadgesScreen(
    modifier: Modifier = Modifier,
    titleRes: Int,
    badgesInfo: BadgesInfoState,
) {
    // The pager's page count is read from this same list, so every page index passed to the page
    // lambda is a valid position in it; an empty list yields zero pages.
    val badgesList = badgesInfo.badgesList
    // Remembered across recompositions so the visible page survives redraws; the pager and the
    // indicator must receive this same instance to stay in step.
    val pagerState = rememberPagerState()

    // The caller's modifier comes first, then horizontal padding, then the shadow, so the rounded
    // shadow is drawn inside the horizontal inset rather than at the full width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_default))
            .shadow(
                elevation = dimensionResource(2131165294),
                shape = RoundedCornerShape(dimensionResource(R.dimen.corner)),
                spotColor = AppTheme.colorScheme.primary,
            ),
        contentAlignment = Alignment.Center // Center content
    ) {
        // While loading, only a touch-target-high box with the spinner is composed, so neither the
        // badge list nor the pager is touched.
        if (badgesInfo.isLoading) {
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.minimum_touch_target))
                    .background(AppTheme.colorScheme.panelBackground),
            ) {
                LoadingIndicator()
            }
        } else {
            Column(
                modifier = Modifier
                    .background(AppTheme.colorScheme.panelBackground)
                    .padding(dimensionResource(R.dimen.spacing_default)),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 8 and 2 split the row so the title gets four fifths of the width and
                    // the icon box one fifth.
                    TextTitle(
                        modifier = Modifier.weight(8f),
                        text = findString(R.string.badges_menu_title)
                            ?: stringResource(R.string.badges_menu_title),
                    )

                    // Image and count label are both children of a centered Box, so the total
                    // count is drawn on top of the badge icon.
                    Box(
                        modifier = Modifier.weight(2f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Passing a null contentDescription makes accessibility services skip the
                        // decorative icon.
                        Image(
                            painter = painterResource(AppTheme.assets.iconBadges),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(R.dimen.standard_icon_size))
                        )

                        // This is the overall total from the state, not the per-category count
                        // shown on each page.
                        TextLabel(
                            text = badgesInfo.badgesCount.toString(),
                            color = AppTheme.colorScheme.primary,
                        )
                    }
                }

                HorizontalPager(
                    count = badgesInfo.badgesList.size,
                    state = pagerState,
                ) { page ->
                    val badgesCategory = badgesList[page].badgesCategory
                    // The when covers every category and turns it into a card holding an image
                    // plus the name and description string ids that are read further down.
                    val card = when (badgesCategory) {
                        AchievementBadgeCategory.STAND_OUT_STUDENT ->
                            BadgesResumeCard(AppTheme.assets.badgeStandOutStudent, 2132018103, 2132018102)

                        AchievementBadgeCategory.ACHIEVER_OF_THE_CLASS ->
                            BadgesResumeCard(AppTheme.assets.badgeAchieverOfTheClass, 2132018096, 2132018095)

                        AchievementBadgeCategory.ACE_OF_INITIATIVE ->
                            BadgesResumeCard(AppTheme.assets.badgeAceOfInitiative, 2132018092, 2132018091)

                        AchievementBadgeCategory.SUPER_SPEAKER ->
                            BadgesResumeCard(AppTheme.assets.badgeSuperSpeaker, 2132018111, 2132018110)

                        AchievementBadgeCategory.STELLAR_LISTENER ->
                            BadgesResumeCard(AppTheme.assets.badgeStellarListener, 2132018107, 2132018106)

                        AchievementBadgeCategory.REGISTER ->
                            BadgesResumeCard(AppTheme.assets.badgeRegister, 2132018100, 2132018099)

                        // UNKNOWN reuses the REGISTER card, so an unrecognised category still
                        // renders a complete page.
                        AchievementBadgeCategory.UNKNOWN ->
                            BadgesResumeCard(AppTheme.assets.badgeRegister, 2132018100, 2132018099)
                    }

                    // Children are centered horizontally, so the image, chip and texts line up on
                    // the page's vertical axis.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(dimensionResource(R.dimen.spacing_default))
                            .background(AppTheme.colorScheme.panelBackground),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        LargeSpacer()

                        Image(
                            painter = painterResource(card.image),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(2131165281))
                        )

                        MediumSpacer()

                        // The count is the format argument in both the localizer path and the
                        // stringResource fallback; with counts 0 or 3 nothing is trimmed.
                        val badgesCount = badgesList[page].badgesCount
                        // A single badge drops the last character (the plural suffix) of the formatted text
                        val countText = (findFormattedString(titleRes, badgesCount)
                            ?: stringResource(titleRes, badgesCount))
                            .dropLast(if (badgesCount == 1) 1 else 0)

                        // The chip-shaped accent background is applied before the two paddings, so
                        // the padding lies inside the coloured chip around the text.
                        TextLabel(
                            modifier = Modifier
                                .background(AppTheme.colorScheme.accent, AppShapes.chip)
                                .padding(vertical = dimensionResource(2131166051))
                                .padding(horizontal = dimensionResource(2131166049)),
                            text = countText,
                            color = AppTheme.colorScheme.onAccent,
                        )

                        SmallSpacer()

                        // As elsewhere in the screen, localized text is preferred, and the
                        // packaged resource is used only when the lookup returns null.
                        TextTitle(
                            text = findString(card.name) ?: stringResource(card.name),
                        )

                        SmallSpacer()

                        // Center alignment keeps multi-line descriptions balanced under the
                        // centered title.
                        TextBody(
                            text = findString(card.description) ?: stringResource(card.description),
                            textAlign = TextAlign.Center,
                        )

                        SmallSpacer()
                    }
                }

                // Aligned to the column's center and driven by the shared pager state, the
                // indicator draws one dot per page and highlights the current page in the accent
                // colour.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(dimensionResource(R.dimen.spacing_default)),
                    activeColor = AppTheme.colorScheme.accent,
                    inactiveColor = AppTheme.colorScheme.inactive,
                    indicatorWidth = dimensionResource(2131166049),
                )
            }
        }
    }
}
