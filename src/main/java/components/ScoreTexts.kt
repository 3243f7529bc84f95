package components

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalColors

/**
 * Body text of the scoring panels. With selectable set, the text can be selected and copied.
 */
@Composable
fun AppText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    selectable: Boolean = true,
) {
    ScoreText(modifier, text, color, selectable, null, null)
}

/** A word scored low: underlined, so it stands out from the rest of the sentence. */
@Composable
fun LowScoreText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    selectable: Boolean = true,
) {
    ScoreText(modifier, text, color, selectable, TextDecoration.Underline, null)
}

/** A word scored in the middle band: in italics. */
@Composable
fun MediumScoreText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.surface,
    selectable: Boolean = true,
) {
    ScoreText(modifier, text, color, selectable, null, FontStyle.Italic)
}

@Composable
private fun ScoreText(
    modifier: Modifier,
    text: String,
    color: Color,
    selectable: Boolean,
    decoration: TextDecoration?,
    fontStyle: FontStyle?,
) {
    val style = MaterialTheme.typography.body1.copy(textDecoration = decoration, fontStyle = fontStyle)
    if (selectable) {
        SelectionContainer { Text(text = text, modifier = modifier, color = color, style = style) }
    } else {
        Text(text = text, modifier = modifier, color = color, style = style)
    }
}
