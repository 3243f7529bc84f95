/*
 * Passes a TextFieldValue editor's parameters to textField under other names, with no logic of its
 * own.
 */
package ui.textfield

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * TextFieldValue field with a clickable trailing icon, drawn by textField: phoneColorText colours
 * the hint, elevation is the border width, and isClickable shows the icon, which runs
 * onToggleVisibility.
 */
@Composable
fun textFieldWithValue(
    modifier: Modifier,
    value: TextFieldValue,
    hintText: String,
    enabled: Boolean = false,
    isInline: Boolean = false,
    phoneColorText: Color,
    inputTransformation: VisualTransformation = VisualTransformation.None,
    isClickable: Boolean = false,
    onToggleVisibility: () -> Unit = {},
    @DrawableRes phoneIcon: Int,
    elevation: Dp,
    onValueChange: (TextFieldValue) -> Unit,
    contentDescription: String? = null,
) {
    // The mapping goes by the code: elevation becomes cornerRadius, isInline becomes singleLine
    // and isClickable becomes readOnly. phoneIcon becomes iconRes and contentDescription becomes
    // labelText. A caller that changes one of these changes the textField parameter it is paired
    // with here.
    textField(
        modifier = modifier,
        value = value,
        hintText = hintText,
        textColor = phoneColorText,
        cornerRadius = elevation,
        enabled = enabled,
        singleLine = isInline,
        visualTransformation = inputTransformation,
        readOnly = isClickable,
        iconRes = phoneIcon,
        labelText = contentDescription,
        onTrailingClick = onToggleVisibility,
        onValueChange = onValueChange,
    )
}
