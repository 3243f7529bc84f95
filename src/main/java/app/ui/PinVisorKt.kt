/*
 * Shows the entered text centered in a row, with an optional delete control on the right. The
 * control's color shows whether the entry is marked wrong, is empty or has text.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.components.ContentSurface

@Composable
fun PinVisor(
    visor: String,
    showDelete: Boolean,
    isCorrect: Boolean?,
    onDeleteKey: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weights 9 and 1 give the text nine tenths of the row when delete is shown; without it
        // the text fills the row.
        PulsingText(modifier = Modifier.weight(9f), text = visor, textAlign = TextAlign.Center)
        if (showDelete) {
            IconButton(
                onClick = onDeleteKey,
                modifier = Modifier.weight(1f),
                enabled = visor.isNotEmpty(),
            ) {
                val colors = LocalColors.current
                // Error color applies only when isCorrect is exactly false. Null or true falls
                // through, so an empty visor with null gives surfaceContainerHigh.
                val containerColor = if (isCorrect != null && isCorrect.not()) {
                    colors.onErrorContainer
                } else if(visor.isEmpty()){
                    colors.surfaceContainerHigh
                } else colors.primary

                // The IconButton and ContentSurface share the same callback, and both are disabled
                // while visor is empty.
                ContentSurface(
                    enabled = visor.isNotEmpty(),
                    containerColor = containerColor,
                    onClick = onDeleteKey,
                )
            }
        }
    }
}
