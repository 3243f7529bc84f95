/*
 * Draws a drawable resource centered inside a filled circle, with background and tint defaulting
 * to the current theme's primary and surfaceDim colors.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.LocalColors

@Composable
fun IconImage(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    background: Color = LocalColors.current.primary,
    tint: Color = LocalColors.current.surfaceDim,
    contentDescription: String? = null
) {
    // Clipping to CircleShape keeps all drawing inside the circle; the icon fills half the box in
    // each dimension, so a 40dp box shows a 20dp icon.
    Box(
        modifier = modifier.clip(CircleShape).background(background, CircleShape),
        contentAlignment = Alignment.Center,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(0.5f),
                tint = tint
            )
        }
    )
}
