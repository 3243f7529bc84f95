/*
 * Draws a password input built on InputField, with an icon that shows or hides the typed
 * characters. A remembered visibility flag switches both the icon and the visual transformation,
 * and each icon click flips it. Edits that fail the length check never reach onTextChange.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    title: String,
    text: String,
    maxLength: Int,
    enabled: Boolean,
    textError: String,
    placeholder: String = "",
    isError: Boolean = false,
    editable: Boolean = true,
    focusManager: FocusManager = LocalFocusManager.current,
    onTextChange: (String) -> Unit,
) {
    // The flag starts hidden. It is remembered but not saved, so it resets when this composable
    // leaves the composition or the activity is recreated.
    var passwordVisible by remember { mutableStateOf(false) }

    // Drawable for the visibility toggle icon
    val iconResId = if (passwordVisible) 2131231532 else 2131231533

    InputField(
        modifier,
        text,
        title,
        placeholder,
        textError,
        true,
        !editable,
        enabled,
        isError,
        true,
        iconResId,
        visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        onIconClick = { passwordVisible = !passwordVisible },
        focusManager = focusManager,
        keyboardType = KeyboardType.Password,
        // A maxLength of 0 means no limit
        onValueChange = {
            if (maxLength > it.length || maxLength == 0) {
                // With maxLength 0, every edit is forwarded. Otherwise an edit is forwarded only
                // while its length is below maxLength, so with maxLength 8 a 7-character value
                // passes and an 8-character value is dropped. A dropped edit leaves the caller's
                // text unchanged.
                onTextChange(it)
            }
        },
    )
}
