/*
 * Shows a text field with a dropdown of location predictions attached beneath it. Typed text goes
 * out through onTextChange, and the caller supplies both the prediction list and the expanded
 * flag, so the caller controls whether the menu is visible. Choosing an item reports the
 * prediction and then asks for dismissal. The field losing focus also asks for dismissal.
 */
package app.location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.window.PopupProperties
import app.compose.text.PulsingText
import app.media.poweredBy
import app.theme.LocalColors
import br.com.quavofen.newwizme.domain.LocationPrediction
import com.fullstory.compose.fsUnmask
import ui.textfield.NameField

@Composable
fun LocationSearch(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    label:String = "",
    placeholder: String ="",
    text: String,
    textError: String,
    onTextChange: (String) -> Unit,
    onPredictionSelected: (LocationPrediction) -> Unit,
    onDismissRequest: () -> Unit,
    expanded: Boolean,
    list: List<LocationPrediction>,

    ) {

    Box(modifier = modifier) {
        // The field's change callback passes two values, but only the new text is forwarded and
        // the second value is dropped.
        NameField.drawNameField(
            Modifier
                .fsUnmask()
                .fillMaxWidth()
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) onDismissRequest()
                },
            label,
            text,
            enabled = isEnabled,
            textError = textError,
            hint = placeholder,
            onTextChange = { newText, _ -> onTextChange(newText) }

        )

        // Dismissal is handled by the field losing focus, so the menu ignores its own dismiss request
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = {},
            modifier = Modifier
                .background(LocalColors.current.surfaceBright),
            properties = PopupProperties(focusable = false, dismissOnBackPress = true, dismissOnClickOutside = true)
        )
        {
            // If the list is empty while expanded is true, the menu still opens and shows only the
            // attribution row.
            list.forEach { prediction ->
                DropdownMenuItem(
                    onClick = {
                        onPredictionSelected(prediction)
                        onDismissRequest()
                    }
                ) {
                    PulsingText(
                        text = prediction.description,
                    )
                }
            }
            // The attribution appears once, after every prediction, centered in the menu.
            poweredBy(
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }
    }
}
