/*
 * Draws one piece of paragraph text in a centered row, followed by a Gap.
 */
package app.exercise4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.text.Gap
import app.compose.text.TextBlock
import br.com.quavofen.newwizme.domain.ParagraphText

@Composable
fun ParagraphTextField(
    modifier: Modifier,
    text: ParagraphText,
    userResponse: String,
    showButtonDialog: Boolean? = null,
    enableInput: Boolean = true
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items with a non-empty id go to ButtonState, but only when showButtonDialog is non-null;
        // with null, nothing is drawn before the Gap. Items with an empty id show their value as
        // plain text.
        if (text.id.isNotEmpty()) {
            showButtonDialog?.let { clicked ->
                ButtonState(
                    modifier,
                    userResponse,
                    enableInput,
                    clicked
                )
            }
        } else {
            TextBlock(text = text.value)
        }
        Gap()
    }

}
