/*
 * Renders a labeled text field for personal names that checks each edit against a character
 * pattern and a 50-character cap. Validity is held in remembered state seeded from the initial
 * text. It drives the field's error flag and is passed to the caller with every accepted edit.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import java.util.regex.Pattern
import ui.textfield.LabeledTextField

object NameField {

    @Composable
    fun drawNameField(
        modifier: Modifier = Modifier,
        title: String,
        text: String,
        maxLength: Int = 0,
        enabled: Boolean,
        textError: String,
        hint: String = "",
        isRequired: Boolean = false,
        colors: androidx.compose.ui.focus.FocusManager = LocalFocusManager.current,
        isEditable: Boolean = false,
        onTextChange: (text: String, isValid: Boolean) -> Unit
    ) {
        // Letters (including Latin-1 accented ones), spaces and a few punctuation marks
        val isValid = remember { mutableStateOf(Pattern.matches("^[a-zÀ-ÿA-Z  ´^~'.¨-]+$", text)) }

        LabeledTextField(
            modifier = modifier,
            text = text,
            title = title,
            hint = hint,
            textError = textError,
            isError = !isValid.value,
            enabled = enabled,
            rightIconClick = {},
            focusManager = colors,
            keyboardType = KeyboardType.Text,
            onTextChange = { text ->
                // A maxLength of 0 means no length limit
                if (maxLength > text.length || maxLength == 0) {
                    // The 50-character cap applies whatever maxLength is. An empty string fails
                    // the pattern's + quantifier, so it counts as invalid.
                    isValid.value =
                        Pattern.matches("^[a-zÀ-ÿA-Z  ´^~'.¨-]+$", text) && text.length <= 50
                    // Edits that fail the length check never reach the caller, so the parent's
                    // text stays unchanged. With maxLength 10, a 9-character edit passes and a
                    // 10-character edit is dropped.
                    onTextChange(text, isValid.value)
                }
            },
        )
    }
}
