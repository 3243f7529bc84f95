/*
 * Draws a full-width, padded text field holding a TextFieldValue, which is masked by default and
 * has an icon that toggles between masked and plain display. A remembered flag selects the
 * transformation, the icon and its description, and all three are recomputed on the recomposition
 * after each toggle. Edits pass straight to the caller's onValueChange with no validation, and the
 * TextFieldValue carries the selection along with the text.
 */
package ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.PasswordVisualTransformation
import app.theme.LocalColors
import app.cache.Localizer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource

object VisibilityToggleField {

    /**
     * Declaring it as invoke lets the object be called like a function, as in
     * VisibilityToggleField(value = ..., placeHolderText = ...).
     */
    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        value: TextFieldValue,
        placeHolderText: String,
        isLastField: Boolean = false,
        isInline: Boolean = false,
        onValueChange: (value: TextFieldValue) -> Unit = {}
    ) {

        // Whether the text is shown in plain form
        val variable = remember { mutableStateOf(false) }

        val phoneColorText = LocalColors.current.onSurface

        // This local modifier shadows the parameter. Full width and a small horizontal padding are
        // appended after whatever the caller chained, so the caller's modifiers apply first.
        val modifier = modifier.fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_small_2))

        val outputText =
            if (variable.value) VisualTransformation.None
            else PasswordVisualTransformation()

        val phoneIcon =
            if (variable.value) R.drawable.ic_visibility
            else R.drawable.ic_visibility_off
        // As with the icon, the description states the action a tap will perform. It uses the
        // string resource only when Localizer.getString2 returns null.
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

        textFieldWithValue(
            modifier = modifier,
            value = value,
            hintText = placeHolderText,
            enabled = isLastField,
            isInline = isInline,
            phoneColorText = phoneColorText,
            inputTransformation = outputText,
            isClickable = true,
            onToggleVisibility = { variable.value = !variable.value },
            phoneIcon = phoneIcon,
            elevation = dimensionResource(R.dimen.spacing_small),
            onValueChange = onValueChange,
            contentDescription = contentDescription
        )
    }
}
