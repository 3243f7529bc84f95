/*
 * Renders a call-to-action card: the outer Box paints the rounded background and clips everything
 * inside to the same shape, the full-size illustration is drawn first so it stays behind, and a
 * centred Column stacks title, message, button and a lower image on top of it. The button is the
 * only interactive element and passes taps straight to onClickButton. Every colour except the card
 * background is read from LocalColors during composition, so the card follows the current theme.
 */
package app.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.theme.LocalColors
import app.theme.ShapeDefaults.Shapes
import app.ui.spacer.SpacerMedium
import app.ui.text.PaddedText

/**
 * Full-size rounded card with a background illustration behind centred text, a button that calls
 * onClickButton, and an image below. containerRes fills the card; drawableRes sits under the button.
 */
@Composable
fun ActionMessageContent(
    title: String,
    message: String,
    buttonText: String,
    @DrawableRes drawableRes: Int,
    background: Color,
    @DrawableRes containerRes: Int,
    onClickButton: () -> Unit
) {
    // Padding comes before background, so the coloured rounded area is inset from the parent's
    // edges. Clip comes after background, so children such as the illustration are trimmed to the
    // medium shape instead of spilling past the corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(id = 2131165452))
            .background(
                background,
                Shapes.medium
            )
            .clip(Shapes.medium)
    ) {
        // Background illustration anchored to the bottom end of the card
        Image(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomEnd),
            painter = painterResource(id = containerRes),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
        // Declared after the illustration, so Box draws this Column on top of it.
        Column(
            modifier = Modifier.padding(dimensionResource(id = 2131165795)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is bold here, while MessageContent passes false. All text on the card uses
            // surfaceDim so it contrasts with the card background.
            PaddedText(
                text = title,
                color = LocalColors.current.surfaceDim,
                bold = true,
                textAlign = TextAlign.Center
            )
            SpacerMedium()
            // Int.MAX_VALUE removes the line cap, so a long message wraps in full instead of being
            // cut off.
            LinkTextLabel(
                text = message,
                color = LocalColors.current.surfaceDim,
                textAlign = TextAlign.Center,
                maxLines = Int.MAX_VALUE
            )
            SpacerMedium()
            // The colours are the reverse of the surrounding text: the fill is surfaceDim and the
            // content colour is primary.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = 2131165795)),
                onClick = onClickButton,
                shape = Shapes.large,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalColors.current.surfaceDim,
                    contentColor = LocalColors.current.primary,
                )) {
                // The label's colour is set to primary, the same as the button's contentColor. Its
                // line limit is lifted, so long button text wraps.
                FadingTextLabel(
                    text = buttonText,
                    color = LocalColors.current.primary,
                    maxLines = Int.MAX_VALUE
                )
            }
            SpacerMedium()
            // fillMaxHeight(0.7f) takes a fraction of the height the Column still has after the
            // items above it. For example, if 600 dp remain after the title, message, button and
            // spacers, the image is measured at up to 420 dp.
            Image(
                modifier = Modifier.fillMaxHeight(0.7f),
                painter = painterResource(id = drawableRes),
                contentDescription = null
            )
        }
    }

}
