/*
 * Renders a keyboard key's letter as centered, non-pulsing text whose color shows whether the key
 * is selected.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import app.compose.text.PulsingText
import app.aldavex.KeyboardItem
import app.theme.LocalColors

class AnswerButtonContent(
    private val answer: KeyboardItem,
) {
    /**
     * Declared on RowScope, so it can only be called from inside a Row's content.
     */
    @Composable
    fun RowScope.Content() {
        // Selected keys use the theme outline color; other keys use surfaceContainerLow.
        PulsingText(
            text = answer.letter.toString(),
            color = if (answer.isSelected)
                LocalColors.current.outline
            else
                LocalColors.current.surfaceContainerLow,
            textAlign = TextAlign.Center,
            pulsing = false
        )
    }
}
