package app.compose.text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LocalColors

/**
 * Body-sized text in the given colour.
 */
@Composable
fun TextBody(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.onSurface,
    softWrap: Boolean = true,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        softWrap = softWrap,
        style = MaterialTheme.typography.body1
    )
}

/**
 * Caption-sized text in the given colour.
 */
@Composable
fun TextCaption(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.onSurface,
    softWrap: Boolean = true,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        softWrap = softWrap,
        style = MaterialTheme.typography.caption
    )
}
