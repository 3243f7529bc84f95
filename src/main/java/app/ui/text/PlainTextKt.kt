/*
 * Renders full-width, underlined text in the labelLarge style, with the primary color and normal
 * weight by default.
 */
package app.ui.text

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalColors

@Composable
fun PlainText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = LocalColors.current.primary,
    bold: Boolean = false,
) = Text(
    text = text,
    modifier = modifier.fillMaxWidth(),
    style = MaterialTheme.typography.labelLarge.copy(
        color = color,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        textDecoration = TextDecoration.Underline,
    )
)
