/*
 * Wraps LabeledTextField with a trailing icon that switches between two drawables depending on
 * whether the text is empty, and can show a tooltip under the field. Clicking the icon calls
 * onClearText directly, so clearing only happens when the caller updates text. Every edit is
 * forwarded to onTextChange with true as its second argument, so no validation is done here.
 */
package ui.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import app.compose.text.PulsingText
import app.sync.ui.TooltipComponent
import app.theme.LocalColors
import app.theme.text
import app.theme.tooltipBackground
import app.theme.tooltipText

@Composable
public fun ClearableTextField(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    enabled: Boolean,
    textError: String,
    color : androidx.compose.ui.graphics.Color = LocalColors.current.text,
    hint: String = "",
    tooltip: String,
    readOnly: Boolean = false,
    focusManager: FocusManager = LocalFocusManager.current,
    onClearText: () -> Unit,
    onTextChange: (String, Boolean) -> Unit,
) {

    // Keeps the tooltip's expansion state across recompositions. The MutableState itself is passed
    // to TooltipComponent, not its current value.
    val showClearTooltip = remember { mutableStateOf(false)}
    // Recomputed on every recomposition from the current text. An empty string picks ic_settings,
    // and any other text picks ic_clear_text.
    val icon = when (text.isEmpty()) {
        true -> R.drawable.ic_settings
        false -> R.drawable.ic_clear_text
    }

    Column {
        // isError is true exactly when textError is non-empty. The trailing icon is hidden when
        // readOnly is true, and tinted with color otherwise.
        LabeledTextField(
            modifier = modifier,
            text = text,
            title = title,
            hint = hint,
            textError = textError,
            enabled = enabled,
            isError = textError.isNotEmpty(),
            showTrailingIcon = !readOnly,
            rightIconClick = onClearText,
            trailingIconRes = icon,
            trailingIconTint = color,
            showError = true,
            focusManager = focusManager,
            keyboardType = KeyboardType.Text,
            onTextChange = { text:String ->
                onTextChange(text, true)
            }
        )
        // The tooltip is composed only when its text is non-empty.
        if (tooltip.isNotEmpty()) TooltipComponent(
            expanded = showClearTooltip,
            accentColor = LocalColors.current.tooltipBackground
        ) {
            PulsingText(text = tooltip, color = LocalColors.current.tooltipText)
        }
    }

}
