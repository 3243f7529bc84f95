/*
 * Two thin wrappers over Material Text that differ only in their typography style, body1 or
 * caption. The default Color.Unspecified lets Text take its colour from the style or the
 * surrounding content colour.
 */
package app.compose.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Body text in the theme's body1 style.
 */
@Composable
fun TextBody(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    softWrap: Boolean = true,
) {
    Text(text = text, modifier = modifier, color = color, softWrap = softWrap, style = MaterialTheme.typography.body1)
}

/**
 * Small text in the theme's caption style.
 */
@Composable
fun TextCaption(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    softWrap: Boolean = true,
) {
    Text(text = text, modifier = modifier, color = color, softWrap = softWrap, style = MaterialTheme.typography.caption)
}
