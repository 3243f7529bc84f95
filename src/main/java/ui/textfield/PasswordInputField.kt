/*
 * Renders a password field whose text can be masked or revealed with a trailing icon, and which
 * reports non-blank validity on each edit. One remembered flag drives three derived values
 * together: the visual transformation, the icon drawable and the icon's spoken description.
 * Tapping the icon flips the flag, which recomposes all three. Validity is seeded once from the
 * initial text and recomputed from every edit before the caller is notified.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.cache.Localizer
import androidx.compose.ui.res.stringResource
import ui.textfield.LabeledTextField

object PasswordInputField {

    @Composable
    fun drawPasswordInputField(
        modifier: Modifier = Modifier,
        title: String,
        text: String,
        enabled: Boolean,
        isEditable: Boolean,
        textError: String,
        hint: String = "",
        isRequired: Boolean = false,
        colors: androidx.compose.ui.focus.FocusManager = LocalFocusManager.current,
        onTextChange: (text: String, isValid: Boolean) -> Unit
    ) {
        // Whether the password is shown in plain form
        val variable = remember { mutableStateOf(false) }

        // A password is valid when it is not blank
        val isValid = remember { mutableStateOf(text.trim().isNotEmpty()) }

        // Masking is only visual, so the caller still receives the raw text in onTextChange.
        val inputText =
            if (variable.value) VisualTransformation.None
            else PasswordVisualTransformation()

        val phoneIcon =
            if (variable.value) R.drawable.ic_visibility
            else R.drawable.ic_visibility_off

        // The description names the action the tap will perform, so revealed text reads as hide.
        // The elvis falls back to the string resource when Localizer.getString2 returns null.
        val contentDescription: String = Localizer.getString2(
            when {
                variable.value -> R.string.contentDescription_hideText
                else -> R.string.contentDescription_showText
            }
        ) ?: stringResource(
            when {
                variable.value -> R.string.contentDescription_hideText
                else -> R.string.contentDescription_showText
            }
        )

        // The error message is shown only when isRequired is true, while isError follows validity.
        // A whitespace-only entry such as three spaces trims to empty and is flagged.
        LabeledTextField(
            modifier = modifier,
            text = text,
            title = title,
            hint = hint,
            textError = textError,
            isError = !isValid.value,
            enabled = enabled,
            showError = isRequired,
            visualTransformation = inputText,
            showTrailingIcon = true,
            trailingIconRes = phoneIcon,
            focusManager = colors,
            keyboardType = KeyboardType.Password,
            trailingIconContentDescription = contentDescription,
            rightIconClick = { variable.value = !variable.value },
            onTextChange = {
                isValid.value = it.trim().isNotEmpty()
                onTextChange(it, isValid.value)
            },
        )
    }
}
