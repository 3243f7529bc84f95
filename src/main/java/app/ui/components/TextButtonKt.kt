/*
 * Renders underlined text in the primary color that spans the full width and calls onClick when
 * tapped.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalColors

@Composable
fun ClickableLabel(
    modifier: Modifier = Modifier,
    text: String,
    textAlign: TextAlign? = null,
    onClick: () -> Unit,
) {
    // The style fixes the alignment to TextAlign.Center. A null textAlign leaves that center
    // alignment in place, while a non-null value such as TextAlign.Start overrides it. Because of
    // fillMaxWidth, the tap area covers the whole row, not just the glyphs.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                onClick = { onClick() }
            ),
        textAlign = textAlign,
        style = MaterialTheme.typography.body1.copy(
            color = LocalColors
                .current
                .primary,
            textDecoration = TextDecoration.Underline,
            textAlign = TextAlign.Center
        ),
    )
}
