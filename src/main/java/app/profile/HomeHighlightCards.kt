/*
 * Shows one of three promotional cards at a time (blog, workshops or benefits), with round arrow
 * buttons on either side that step between them. A remembered integer level picks which
 * ActionMessageContent is drawn, and tapping an arrow changes level, which recomposes the Box with
 * the other card. Each card's texts come from Localizer first and fall back to the bundled string
 * resources. Each card's button calls the matching callback passed in by the caller.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.*

@Composable
fun HomeHighlightCards(
    onClickYoutubeCard: () -> Unit,
    onClickVirtualSchoolCard: () -> Unit,
    onClickBenefitsCard: () -> Unit
) {
    // Holds the selected card, 1 to 3; remember keeps it across recompositions, but it restarts at
    // 1 whenever the composable leaves and re-enters the composition. Only the arrow handlers
    // below write it, and both keep it in range.
    var level by remember { mutableStateOf(1) }

    // Theme assets and colors come from composition locals, so the card icons and backgrounds
    // follow whatever theme the surrounding tree provides.
    val assets = LocalAssets.current
    val colors = LocalColors.current

    // The card and both arrows share this Box, and children are drawn in order, so the arrows,
    // declared last, sit on top of the card at its left and right edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.spacing_2_5x))
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_7x)),
        contentAlignment = Alignment.Center
    ) {
        // Level 1 falls to the else branch and renders the blog card.
        when (level) {
            2 -> {
                // Each text tries Localizer first; when it returns null, the elvis falls back to
                // stringResource with the same id, so a missing localized value still shows the
                // bundled text.
                ActionMessageContent(
                    title = Localizer.getString(R.string.workshops)
                        ?: stringResource(R.string.workshops),
                    message = Localizer.getString(R.string.workshops_description_card)
                        ?: stringResource(R.string.workshops_description_card),
                    buttonText = Localizer.getString(R.string.workshops_button_text)
                        ?: stringResource(R.string.workshops_button_text),
                    drawableRes = assets.workshopsIconRes(),
                    background = colors.secondary,
                    containerRes = assets.tertiaryIconRes(),
                    onClickButton = onClickVirtualSchoolCard,
                )
            }

            // Benefits card, drawn with the primary color and its button wired to
            // onClickBenefitsCard.
            3 -> {
                ActionMessageContent(
                    title = Localizer.getString(R.string.benefits)
                        ?: stringResource(R.string.benefits),
                    message = Localizer.getString(R.string.benefits_description_card)
                        ?: stringResource(R.string.benefits_description_card),
                    buttonText = Localizer.getString(R.string.benefits_button_text)
                        ?: stringResource(R.string.benefits_button_text),
                    drawableRes = assets.benefitsIconRes(),
                    background = colors.primary,
                    containerRes = assets.secondIconRes(),
                    onClickButton = onClickBenefitsCard,
                )
            }

            else -> {
                // Besides 1, any level other than 2 or 3 also lands here; the blog card uses the
                // YouTube icon and its button runs onClickYoutubeCard.
                ActionMessageContent(
                    title = Localizer.getString(R.string.blog)
                        ?: stringResource(R.string.blog),
                    message = Localizer.getString(R.string.blog_description_card)
                        ?: stringResource(R.string.blog_description_card),
                    buttonText = Localizer.getString(R.string.blog_button_text)
                        ?: stringResource(R.string.blog_button_text),
                    drawableRes = assets.youtubeIconRes(),
                    background = colors.onTertiary,
                    containerRes = assets.thirdIconRes(),
                    onClickButton = onClickYoutubeCard
                )
            }
        }

        // The arrows cycle through the levels 1..3, wrapping around at both ends
        IconButton(
            modifier = Modifier
                .size(90.dp)
                .shadow(dimensionResource(id = R.dimen.spacing_0_5x), CircleShape)
                .background(colors.surface, CircleShape)
                .align(Alignment.CenterStart),
            onClick = {
                level = if (level == 1) 3 else level - 1
            }
        ) { EmptyIconComposables.FirstIcon() }
        // Starting at 3, one tap sets level to 1; at 1 or 2 it adds one.
        IconButton(
            modifier = Modifier
                .size(90.dp)
                .shadow(dimensionResource(id = R.dimen.spacing_0_5x), CircleShape)
                .background(colors.surface, CircleShape)
                .align(Alignment.CenterEnd),
            onClick = {
                level = if (level < 3) level + 1 else 1
            }
        ) { EmptyIconComposables.SecondIcon() }
    }
}
