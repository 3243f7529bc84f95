/*
 * Shows a three-page gamification onboarding dialog. OnboardingScreen builds a fixed list of three
 * steps, each with a title and description taken from Localizer or else from the bundled string
 * resources, plus an image from the current theme assets. A horizontal pager draws each step
 * through OnboardingStepPage. One remembered pager state is shared by the pager and its dot
 * indicator, so the highlighted dot follows the visible page. The dialog closes only when the
 * caller acts on onDismissClick, which the close icon triggers.
 */
package achievement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.audio.R
import app.cache.Localizer
import app.theme.LocalAssets
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.theme.onboardingDecoration
import app.theme.onboardingIcon1
import app.theme.onboardingIcon2
import app.theme.onboardingIcon3
import app.theme.pagerIndicatorActive
import app.theme.pagerIndicatorInactive
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.domain.GamificationOnBoardingStep
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState

/**
 * The opt-in is needed because the Accompanist pager, indicator and pager-state calls are marked
 * with ExperimentalPagerApi. The step list is not wrapped in remember, so it is rebuilt on every
 * recomposition and picks up the current Localizer strings and theme assets each time.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingScreen(
    onDismissClick: () -> Unit,
) {
    // Localized overrides win; the bundled string resources are the fallback
    val steps = listOf(
        GamificationOnBoardingStep(
            title = Localizer.getString(R.string.Gamification_OnBoarding_Demo1_MainTitle)
                ?: stringResource(id = R.string.Gamification_OnBoarding_Demo1_MainTitle),
            description = Localizer.getString(R.string.Gamification_OnBoarding_Demo1_Description)
                ?: stringResource(id = R.string.Gamification_OnBoarding_Demo1_Description),
            image = LocalAssets.current.onboardingIcon1()
        ),
        GamificationOnBoardingStep(
            title = Localizer.getString(R.string.Gamification_OnBoarding_Demo2_MainTitle)
                ?: stringResource(id = R.string.Gamification_OnBoarding_Demo2_MainTitle),
            description = Localizer.getString(R.string.Gamification_OnBoarding_Demo2_Description)
                ?: stringResource(id = R.string.Gamification_OnBoarding_Demo2_Description),
            image = LocalAssets.current.onboardingIcon2()
        ),
        GamificationOnBoardingStep(
            title = Localizer.getString(R.string.Gamification_OnBoarding_Demo3_MainTitle)
                ?: stringResource(id = R.string.Gamification_OnBoarding_Demo3_MainTitle),
            description = Localizer.getString(R.string.Gamification_OnBoarding_Demo3_Description)
                ?: stringResource(id = R.string.Gamification_OnBoarding_Demo3_Description),
            image = LocalAssets.current.onboardingIcon3()
        )
    )

    // Because this state is remembered, the current page survives recomposition. Passing the same
    // instance to the pager and the indicator is what keeps them in step.
    val pagerState = rememberPagerState()

    // Dismissal only happens through the close icon
    Dialog(onDismissRequest = {}) {
        // A Box stacks its children in order, so the decoration row, then the pager column, then
        // the close icon are drawn on top of each other. Padding comes before background, so the
        // margin lies outside the rounded surface rather than inside it.
        Box(
            modifier = Modifier
                .padding(dimensionResource(id = app.audio.R.dimen.padding_medium))
                .background(
                    LocalColors.current.surfaceBright,
                    RoundedCornerShape(dimensionResource(id = app.audio.R.dimen.corner_radius_dialog))
                )
        ) {
            // SpaceBetween pushes the two decorations to opposite ends of the top edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Image(
                    painter = painterResource(LocalAssets.current.onboardingDecoration()),
                    contentDescription = null
                )
                // This is the same drawable as the first one, rotated 180 degrees so it mirrors it
                // at the far end.
                Image(
                    painter = painterResource(LocalAssets.current.onboardingDecoration()),
                    contentDescription = null,
                    modifier = Modifier.graphicsLayer { rotationZ = 180f }
                )
            }
            // The column also starts at the top of the Box, so it overlaps the decoration row
            // instead of sitting below it.
            Column {
                SpacerSmall()
                // The count comes from the list, so with three steps the pages are 0 to 2. Each
                // index maps directly into steps.
                HorizontalPager(count = steps.size, state = pagerState) { page ->
                    OnboardingStepPage(steps[page])
                }
                // Centering in the column places the dots under the pager no matter how wide the
                // page is.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    activeColor = LocalColors.current.pagerIndicatorActive,
                    inactiveColor = LocalColors.current.pagerIndicatorInactive,
                    indicatorWidth = dimensionResource(id = app.audio.R.dimen.pager_indicator_width)
                )
                SpacerSmall()
            }

            // TopEnd alignment keeps the icon in the upper corner above the pager. Its click goes
            // straight to the caller's onDismissClick.
            ClickableIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = dimensionResource(id = app.audio.R.dimen.padding_medium),
                        end = dimensionResource(id = app.audio.R.dimen.padding_medium)
                    ),
                onClick = onDismissClick
            )
        }
    }
}

/**
 * Lays out one step as a centered vertical stack: title, image, then description, separated by
 * medium spacers.
 */
@Composable
fun OnboardingStepPage(step: GamificationOnBoardingStep) {
    Column(
        modifier = Modifier.padding(dimensionResource(id = app.audio.R.dimen.padding_medium)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoundedText(
            text = step.title
        )
        SpacerMedium()
        // The image is decorative, so it has no content description. Its size comes from the
        // logo_profile dimension, so every step's image takes the same space whatever the
        // drawable's own size.
        Image(
            painter = painterResource(step.image),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.logo_profile)),
        )
        SpacerMedium()

        PulsingText(
            text = step.description,
            textAlign = TextAlign.Center
        )
    }
}
