/*
 * Draws button labels in the theme's button style, uppercased and bold by default.
 */
package text

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalColors

@Composable
fun ButtonText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.primary,
    uppercase: Boolean = true,
    bold: Boolean = true,
) {
    // uppercase() uses the root locale, so every language is treated alike. bold only swaps the
    // font weight and keeps the rest of the button style.
    Text(
        if (uppercase) text.uppercase() else text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.button.copy(
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
        ),
    )
}
