/*
 * Shows a title in the theme's h6 style, cut with an ellipsis when it runs past maxLines or,
 * without soft wrap, past the width.
 */
package text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalColors

@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.onSurface,
    maxLines: Int = Int.MAX_VALUE,
    softWrap: Boolean = true,
    textAlign: TextAlign? = null,
) {
    // With the default of Int.MAX_VALUE lines, the ellipsis never shows while softWrap is on. A
    // null textAlign leaves alignment to the style.
    Text(
        text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        softWrap = softWrap,
        maxLines = maxLines,
        style = MaterialTheme.typography.h6,
    )
}
