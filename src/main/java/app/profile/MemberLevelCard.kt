/*
 * Shows one membership tier card at a time (bronze, gold, diamond or black), with round arrow
 * buttons at the sides that step through them. A remembered integer level from 1 to 4 chooses the
 * card; arrow taps change it and the Box recomposes. Only the bronze card is an
 * ActionMessageContent with a button, so onClickWizMember can be triggered only while level is 1.
 * The other tiers use MessageContent, which takes no click handler. Texts prefer Localizer and
 * fall back to string resources when it returns null.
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
fun MemberLevelCard(
    onClickWizMember: () -> Unit
) {
    // Selected tier, 1 to 4, starting at bronze; kept across recompositions by remember and reset
    // to 1 when the card re-enters the composition.
    var level by remember { mutableStateOf(1) }

    val assets = LocalAssets.current
    val colors = LocalColors.current

    // Card and arrows overlap in this Box; the arrows come later, so they are drawn above the card
    // content.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.spacing_2_5x))
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_7x)),
        contentAlignment = Alignment.Center
    ) {
        // Values 2 to 4 pick gold, diamond and black; 1 and any other value fall through to the
        // bronze card.
        when (level) {
            // Gold tier; MessageContent shows text and icons without any button.
            2 -> {
                MessageContent(
                    title = Localizer.getString(R.string.member_gold_title)
                        ?: stringResource(R.string.member_gold_title),
                    message = Localizer.getString(R.string.member_gold_subtitle)
                        ?: stringResource(R.string.member_gold_subtitle),
                    drawableRes = assets.secondaryIconRes(),
                    background = colors.secondary,
                    containerRes = assets.tertiaryIconRes()
                )
            }

            // Diamond tier draws on onTertiary with thirdIconRes, the same pair the blog card in
            // HomeHighlightCards uses.
            3 -> {
                MessageContent(
                    title = Localizer.getString(R.string.member_diamond_title)
                        ?: stringResource(R.string.member_diamond_title),
                    message = Localizer.getString(R.string.member_diamond_subtitle)
                        ?: stringResource(R.string.member_diamond_subtitle),
                    drawableRes = assets.iconRes(),
                    background = colors.onTertiary,
                    containerRes = assets.thirdIconRes()
                )
            }

            // The black tier reuses the bronze card's primary background and secondIconRes
            // container, differing only in texts and icon.
            4 -> {
                MessageContent(
                    title = Localizer.getString(R.string.member_black_title)
                        ?: stringResource(R.string.member_black_title),
                    message = Localizer.getString(R.string.member_black_subtitle)
                        ?: stringResource(R.string.member_black_subtitle),
                    drawableRes = assets.blackMemberIconRes(),
                    background = colors.primary,
                    containerRes = assets.secondIconRes()
                )
            }

            else -> {
                ActionMessageContent(
                    title = Localizer.getString(R.string.member_bronze_title)
                        ?: stringResource(R.string.member_bronze_title),
                    message = Localizer.getString(R.string.member_bronze_subtitle)
                        ?: stringResource(R.string.member_bronze_subtitle),
                    buttonText = Localizer.getString(R.string.member_bronze_button_text)
                        ?: stringResource(R.string.member_bronze_button_text),
                    drawableRes = assets.firstIconRes(),
                    background = colors.primary,
                    containerRes = assets.secondIconRes(),
                    onClickButton = onClickWizMember
                )
            }
        }

        // The arrows cycle through the levels 1..4, wrapping around at both ends
        IconButton(
            modifier = Modifier
                .size(90.dp)
                .shadow(dimensionResource(id = R.dimen.spacing_0_5x), CircleShape)
                .background(colors.surface, CircleShape)
                .align(Alignment.CenterStart),
            onClick = {
                level = if (level == 1) 4 else level - 1
            }
        ) { ErrorIconComposables.FirstIcon() }
        // Forward arrow: below 4 it adds one, and at 4 it wraps to 1, so 2 goes to 3 and 4 goes to
        // 1, while the back arrow above sends 1 to 4.
        IconButton(
            modifier = Modifier
                .size(90.dp)
                .shadow(dimensionResource(id = R.dimen.spacing_0_5x), CircleShape)
                .background(colors.surface, CircleShape)
                .align(Alignment.CenterEnd),
            onClick = {
                level = if (level < 4) level + 1 else 1
            }
        ) { ErrorIconComposables.SecondIcon() }
    }
}
