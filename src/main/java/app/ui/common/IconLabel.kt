/*
 * Calls renderUrlImage with the content description, then draws a full-width, rounded, translucent
 * Surface holding a title box for the label.
 */
package app.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalColors

@Composable
fun IconLabel(
    contentDescription: String,
    startPadding: Float,
    endPadding: Float,
    iconSize: Float,
    label: String,
) {
    renderUrlImage(contentDescription)
    // The theme's surface colour at 75% opacity, so whatever lies behind shows through.
    val backgroundColor = LocalColors.current.surface.copy(alpha = 0.75f)
    // The float arguments are read as dp. startPadding sets both horizontal sides and the top, and
    // endPadding sets only the bottom. iconSize is reused as the corner radius, so 8f gives 8.dp
    // corners.
    Surface(
        modifier =
            Modifier
                .padding(horizontal = startPadding.dp)
                .padding(
                    top = startPadding.dp,
                    bottom = endPadding.dp,
                )
                .fillMaxWidth()
                .clip(RoundedCornerShape(iconSize.dp)),
        color = backgroundColor,
    ) {
        TitleBoxContent(title = label)
    }
}
