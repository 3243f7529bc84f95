package textfields

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.util.PatternsCompat
import java.util.regex.Pattern
import ui.textfield.LabeledTextField

/**
 * Profile form field. Edits longer than maxLength are dropped (0 means no limit); each accepted edit
 * is reported with whether it is a valid name. The error text shows only while showError is set.
 */
@Composable
fun ProfileTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    maxLength: Int = 0,
    enableForm: Boolean,
    errorMessage: String,
    showError: Boolean,
    onValueChange: (String, Boolean) -> Unit,
) {
    LabeledTextField(
        modifier = modifier,
        text = value,
        title = label,
        hint = "",
        textError = errorMessage,
        enabled = enableForm,
        isError = showError,
        showError = showError,
        rightIconClick = {},
        keyboardType = KeyboardType.Text,
        onTextChange = { text ->
            if (text.length <= maxLength || maxLength == 0) {
                // Letters (including Latin-1 accented ones), spaces and a few punctuation marks
                onValueChange(text, Pattern.matches("^[a-zÀ-ÿA-Z  ´^~'.¨-]+$", text))
            }
        },
    )
}

/**
 * Email field of the profile form; each edit is reported with whether it is an email address.
 */
@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    placeholder: String = "",
    enableForm: Boolean,
    errorMessage: String = "",
    showError: Boolean,
    onValueChange: (String, Boolean) -> Unit,
) {
    LabeledTextField(
        modifier = modifier,
        text = value,
        title = label,
        hint = placeholder,
        textError = errorMessage,
        enabled = enableForm,
        isError = showError,
        showError = showError,
        rightIconClick = {},
        keyboardType = KeyboardType.Email,
        onTextChange = { text ->
            onValueChange(text, PatternsCompat.EMAIL_ADDRESS.matcher(text).matches())
        },
    )
}
