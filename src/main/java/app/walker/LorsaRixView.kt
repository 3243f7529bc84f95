/*
 * Draws a clickable card with an image on the left and, on the right, a title, a description and
 * an action label followed by a forward arrow. Each text first asks Localizer for its string and
 * uses the bundled string resource when that returns null. A tap reports the given LorsaRix
 * through onClick, though none of the texts read from it.
 */
package app.walker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.theme.LocalAssets as LocalDrawables
import app.theme.lorsaRixImage
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.LorsaRix

/**
 * The caller's modifier comes first in the chain, so anything it adds wraps around the card's own
 * width, padding, click and shadow.
 */
@Composable
fun LorsaRixCard(
    modifier: Modifier = Modifier,
    lorsaRix: LorsaRix,
    onClick: (LorsaRix) -> Unit,
) {
    val colors = LocalColors.current
    // Because padding comes before clickable in the chain, the horizontal padding_small margin is
    // outside the clickable area.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))
            .clickable { onClick(lorsaRix) }
            .shadow(elevation = dimensionResource(id = R.dimen.elevation_small), clip = true),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_medium)),
        color = colors.primary
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = R.dimen.padding_small)),
        ) {
            // Weights 1 and 3 split the row's width after its padding: with 400dp available, the
            // image box gets 100dp and the text column 300dp.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(id = LocalDrawables.current.lorsaRixImage),
                    contentDescription = null
                )
            }
            Column(
                modifier = Modifier.weight(3f)
            ) {
                // The title is limited to one line, while the description below has no line limit
                // set here.
                BoundedText(
                    text = Localizer.getString(R.string.string_walker_battle) ?: stringResource(id = R.string.string_walker_battle),
                    maxLines = 1,
                    color = colors.surfaceDim
                )
                SpacerLarge()
                PulsingText(
                    text = Localizer.getString(R.string.string_walker_battle_description) ?: stringResource(id = R.string.string_walker_battle_description),
                    color = colors.surfaceDim
                )
                SpacerSmall()
                // The box fills the column's width and aligns its content to the bottom end, so
                // the action row sits at the right edge under the description.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomEnd
                ) {
                    // IntrinsicSize.Max sets the row's height to its tallest child's maximum
                    // intrinsic height, and CenterVertically centers the label and the arrow
                    // within that height.
                    Row(
                        modifier = Modifier.height(IntrinsicSize.Max),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // maxLines 1 keeps the action label on one line next to the arrow.
                        FadingTextLabel(
                            text = Localizer.getString(R.string.string_walker_battle_action) ?: stringResource(id = R.string.string_walker_battle_action),
                            color = colors.surfaceDim,
                            maxLines = 1
                        )
                        SpacerExtraLarge()
                        // The arrow has a null contentDescription, so accessibility services skip
                        // it; it uses the same tint as the label.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_forward),
                            contentDescription = null,
                            tint = colors.surfaceDim
                        )
                    }
                }
            }
        }
    }
}
