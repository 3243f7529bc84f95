/*
 * Wraps the shared textField for one ParagraphText, with its value, hint, themed color and rounded
 * corners. Each edit is reported together with the ParagraphText it came from, so one callback can
 * serve many paragraphs.
 */
package app.exercise4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ParagraphText
import ui.textfield.textField

@Composable
fun ParagraphTextField(
    modifier: Modifier,
    contentText: ParagraphText,
    textColor: Color = LocalColors.current.inverseSurface,
    enabled: Boolean = false,
    readOnly: Boolean = false,
    onValueChange: (ParagraphText, String) -> Unit,
) {
    textField(
        modifier = modifier,
        value = contentText.value,
        hintText = contentText.hint,
        textColor = textColor,
        cornerRadius = dimensionResource(R.dimen.o8),
        enabled = enabled,
        readOnly = readOnly,
        onValueChange = remember(onValueChange, contentText) {
            { newValue: String ->
                onValueChange(contentText, newValue)
            }
        },
    )
}
