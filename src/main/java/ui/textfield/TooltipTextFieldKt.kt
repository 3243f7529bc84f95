/*
 * Draws a labeled text field whose info icon opens and closes a tooltip shown below it. Local
 * state records whether the tooltip is open and whether the field holds non-blank text. Typed text
 * is trimmed before it reaches onTextChange together with that filled flag.
 */
package ui.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.theme.tooltipBackground
import app.theme.tooltipText
import app.sync.ui.TooltipComponent

@Composable
fun TooltipTextField(
    modifier: Modifier = Modifier, title: String, text: String, isError: Boolean, textError: String,
    placeholder: String = "", tooltip: String, enabled: Boolean = false,
    focusManager: FocusManager = LocalFocusManager.current,
    onTextChange: (String, Boolean) -> Unit
) {

    val showTooltip = remember { mutableStateOf(false) }
    // Seeded from the first text only; after that it follows edits and ignores later changes to
    // the text parameter.
    var isFieldFilled by remember { mutableStateOf(text.isNotEmpty()) }

    Column {
        // The info icon shows only while the trimmed text is empty, so typing only spaces keeps it
        // visible, and the caller never receives leading or trailing spaces.
        LabeledTextField(
            modifier = modifier,
            text = text,
            title = title,
            hint = placeholder,
            textError = textError,
            isError = isError, showError = isError,
            showTrailingIcon = !isFieldFilled,
            enabled = enabled,
            trailingIconRes = R.drawable.info,
            rightIconClick = { showTooltip.value = !showTooltip.value },
            trailingIconContentDescription = Localizer.getString(2132017333) ?: stringResource(2132017333),
            focusManager = focusManager,
            onTextChange = {
                isFieldFilled = it.trim().isNotEmpty()
                onTextChange(it.trim(), isFieldFilled)
            }
        )


        // With an empty tooltip nothing is drawn here, though the icon still flips showTooltip.
        if (tooltip.isNotEmpty()) {
            val cs = LocalColors.current

            TooltipComponent(
                expanded = showTooltip,
                accentColor = cs.tooltipBackground,
                content = {

                    PulsingText(
                        text = tooltip,
                        color = cs.tooltipText,

                        )
                }
            )
        }
    }
}
