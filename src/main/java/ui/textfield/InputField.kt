/*
 * Maps InputField's parameters onto LabeledTextField, which draws the field. Read-only and enabled
 * are folded into one flag, and isError drives both error parameters.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Labeled field whose trailing icon runs onIconClick. A read-only field is drawn disabled, and the
 * error text shows whenever isError is set. The field is always a single line.
 */
@Composable
fun InputField(
    modifier: Modifier = Modifier,
    text: String,
    title: String,
    placeholder: String,
    textError: String,
    singleLine: Boolean = true,
    readOnly: Boolean = false,
    enabled: Boolean,
    isError: Boolean = false,
    showTrailingIcon: Boolean = false,
    trailingIconRes: Int = 2131231533,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onIconClick: () -> Unit = {},
    focusManager: FocusManager = LocalFocusManager.current,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
) {
    // A read-only field reaches LabeledTextField only as a disabled one. For example, enabled =
    // true with readOnly = true passes enabled = false. isError feeds both isError and showError,
    // so the error state and its text cannot come apart. Edits go straight to onValueChange with
    // no filtering.
    LabeledTextField(
        modifier = modifier,
        text = text,
        title = title,
        hint = placeholder,
        textError = textError,
        enabled = enabled && !readOnly,
        isError = isError,
        showError = isError,
        showTrailingIcon = showTrailingIcon,
        trailingIconRes = trailingIconRes,
        rightIconClick = onIconClick,
        visualTransformation = visualTransformation,
        focusManager = focusManager,
        keyboardType = keyboardType,
        onTextChange = onValueChange,
    )
}
