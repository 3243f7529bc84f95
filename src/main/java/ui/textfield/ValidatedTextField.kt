/*
 * Wraps LabeledTextField with a full-match check of the text against InputPatterns.VALID_INPUT,
 * and marks the field as in error whenever the text fails to match. The result is kept in
 * remembered state and passed to onTextChange with each new text.
 */
package ui.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.cache.Localizer
import patterns.InputPatterns

@Composable
public fun ValidatedTextField(
    modifier: Modifier = Modifier,
    text: String,
    title: String,
    textError: String,
    enabled: Boolean,
    readOnly:Boolean = false,
    // Prefers the cached localized text and falls back to the bundled resource
    hint: String = Localizer.getString(R.string.text_field_hint) ?: stringResource(R.string.text_field_hint),
    focusManager: FocusManager = LocalFocusManager.current,
    singleLine: Boolean = false,
    onTextChange: (String, Boolean) -> Unit,
) {

    // Seeded once from the initial text. Because remember has no key, later changes to text from
    // the caller do not rerun this match; only edits through the callback below do.
    val validation = remember { mutableStateOf(InputPatterns.VALID_INPUT.matcher(text).matches()) }
   LabeledTextField(
        modifier = modifier,
        text = text,
        title = title,
        textError = textError,
        isError = !validation.value,
        hint = hint,
        enabled = enabled,
        readOnly = readOnly,
        focusManager = focusManager,
        keyboardType = KeyboardType.Email,
        rightIconClick = {}
    ) { newText ->
        validation.value = InputPatterns.VALID_INPUT.matcher(newText).matches()
        // The state is updated before the callback runs, so the caller gets the same result that
        // drives isError on the next recomposition.
        onTextChange(newText, validation.value)
    }
}
