/*
 * Lays out one paragraph in a top-aligned row and chooses per text between the editable
 * ParagraphTextField and a plain TextBlock, then adds a Gap after it. The enabled, readOnly and
 * onValueChange arguments only reach the editable branch.
 */
package app.exercise4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.text.TextBlock
import app.compose.text.Gap
import br.com.quavofen.newwizme.domain.ParagraphText

@Composable
fun ParagraphEditor(
    modifier: Modifier,
    text: ParagraphText,
    enabled: Boolean = false,
    readOnly: Boolean = true,
    onValueChange: (ParagraphText, String) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Texts with an id are editable; the rest are shown as plain text
        if (text.id.isNotEmpty())
            // With the defaults of enabled = false and readOnly = true, the field is shown but
            // takes no input, so callers must pass both flags to allow edits.
            ParagraphTextField(
                modifier = modifier,
                contentText = text,
                enabled = enabled,
                readOnly = readOnly,
                onValueChange = onValueChange
            )
        else
            TextBlock(text = text.value)
        Gap()
    }
}
