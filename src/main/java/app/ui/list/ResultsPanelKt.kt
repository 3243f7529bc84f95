/*
 * Renders a full-width rounded card that stacks an icon, three text lines and one or two buttons
 * in a top-aligned column, all colored from LocalColors. Callers supply every string and both
 * click handlers. The second button and its leading spacer appear only when secondaryButtonText is
 * non-null, so onClickSecondButton is never reached otherwise.
 */
package app.ui.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import br.com.quavofen.newwizme.R
import app.theme.LocalColors
import app.ui.components.OutlinedButton
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.ui.text.PaddedText
import app.compose.text.PulsingText

/**
 * The caller's modifier comes first in the chain, and fillMaxWidth plus the large horizontal
 * spacing are always appended after whatever it sets.
 */
@Composable
fun renderResultsPanel(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    topText: String,
    title: String,
    subtitle: String,
    firstText: String,
    secondaryButtonText: String? = null,
    onClickFirstButton: () -> Unit,
    onClickSecondButton: () -> Unit
) {
    // The palette is read once so the surface and all three text lines draw from the same
    // composition-local colors.
    val colors = LocalColors.current

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.spacing_large)),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius_card_large)),
        color = colors.surfaceContainerLow,
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            SpacerSmall()
            // A null contentDescription keeps accessibility services from announcing the icon.
            // Because padding follows size, the horizontal spacing is taken out of the large icon
            // box and shrinks the drawn image inside it.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(R.dimen.size_icon_large))
                    .padding(horizontal = dimensionResource(R.dimen.spacing_large))
            )

            SpacerExtraLarge()

            BoundedText(
                text = topText,
                bold = false,
                color = colors.surfaceDim
            )

            SpacerExtraLarge()

            PaddedText(
                text = title,
                color = colors.surfaceDim,
            )

            SpacerMedium()

            PulsingText(
                text = subtitle,
                color = colors.surfaceDim,
            )

            SpacerMedium()

            PrimaryButton(
                text = firstText,
                onClick = onClickFirstButton,
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
            )

            // A null label drops both the large spacer and the outlined button, so the card ends
            // right after the primary button and the small bottom spacer.
            if (secondaryButtonText != null) {
                SpacerLarge()

                OutlinedButton(
                    text = secondaryButtonText,
                    onClick = { onClickSecondButton() },
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_large)),
                )
            }

            SpacerSmall()
        }
    }
}
