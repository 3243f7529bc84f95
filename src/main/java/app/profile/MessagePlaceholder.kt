/*
 * Renders an informational card with no interaction. A rounded, clipped Box paints the given
 * background colour, the containerRes illustration fills it from behind, and a centred Column
 * shows the title, message and a lower image over it. Text colours are read from LocalColors
 * during composition, so the card follows the current theme.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.LinkTextLabel
import app.theme.LocalColors
import app.theme.ShapeDefaults.Shapes
import app.ui.spacer.SpacerMedium
import app.ui.text.PaddedText

/**
 * Same card as ActionMessageContent but with no button and a non-bold title, so nothing here is
 * clickable.
 */
@Composable
fun MessageContent(
    title: String,
    message: String,
    @DrawableRes drawableRes: Int,
    background: Color,
    @DrawableRes containerRes: Int
) {
    // Padding precedes background, so the coloured shape is inset from the parent's edges. Clip
    // follows background, so the illustration is trimmed to the rounded corners.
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
        // Unlike in ActionMessageContent, this Column fills the width. Horizontal centring is
        // therefore measured against the padded card width rather than against the widest child.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = 2131165795)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PaddedText(
                text = title,
                color = LocalColors.current.surfaceDim,
                bold = false,
                textAlign = TextAlign.Center
            )
            SpacerMedium()
            // With no line cap, the full message wraps instead of being truncated.
            LinkTextLabel(
                text = message,
                color = LocalColors.current.surfaceDim,
                textAlign = TextAlign.Center,
                maxLines = Int.MAX_VALUE
            )
            SpacerMedium()
            // With no button above it, this image gets a larger share of the space.
            // fillMaxHeight(0.7f) takes 70% of the height left after the title, message and
            // spacers. For example, if 500 dp remain, the image is measured at up to 350 dp.
            Image(
                modifier = Modifier.fillMaxHeight(0.7f),
                painter = painterResource(id = drawableRes),
                contentDescription = null
            )
        }
    }
}
