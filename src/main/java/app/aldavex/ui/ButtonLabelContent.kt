/*
 * Renders a button label as centered, non-pulsing text, colored with the theme outline when
 * isCorrect is true and the surface color otherwise; the RowScope argument is not used.
 */
package app.aldavex.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.PulsingText
import app.theme.LocalColors

class ButtonLabelContent(
    val isCorrect: Boolean,
    val label: String
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        val textColor = when {
            isCorrect -> LocalColors.current.outline
            else -> LocalColors.current.surface
        }

        PulsingText(
            text = label,
            color = textColor,
            textAlign = TextAlign.Center,
            pulsing = false)
    }
}
