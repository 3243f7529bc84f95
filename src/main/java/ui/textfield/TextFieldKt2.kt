package ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.text.TextBody
import app.compose.text.TextCaption
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors as LocalAppColors
import app.theme.hint
import app.theme.inactive
import app.theme.success
import app.theme.surfaceDisabled
import app.theme.textOnSurface as textPrimary
import app.ui.spacer.SpacerExtraLarge

/**
 * This is the top offset added above the field whenever a label is present.
 */
val SpacingDefault = 8.dp

/**
 * Core implementation for the outlined text fields.
 *
 * Draws an outlined border, a background in the shape of the field, and forwards the label,
 * placeholder and icon slots to the outlined decoration box.
 *
 * @param value Current text content.
 * @param onValueChange Callback when the user edits the text.
 * @param modifier Modifier applied to the text field.
 * @param enabled Whether interactions and focus are permitted.
 * @param readOnly Render in read-only mode (shows value but disables editing).
 * @param textStyle Text style applied to input text.
 * @param label Optional label; when present the field is moved down by [SpacingDefault].
 * @param placeholder Optional placeholder shown when the field is empty.
 * @param leadingIcon Icon shown before the input text.
 * @param trailingIcon Icon shown after the input text.
 * @param isError Whether to apply error colors.
 * @param visualTransformation Visual transformation applied to the text.
 * @param keyboardOptions Keyboard options forwarded to the IME.
 * @param keyboardActions Actions triggered by the IME.
 * @param singleLine Whether the input should be constrained to a single line.
 * @param maxLines Maximum number of lines.
 * @param interactionSource Interaction source used for focus/hover states.
 * @param shape Shape of the background and the outline border.
 * @param colors Text field color palette.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldCore(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
) {
    // The style's own color wins; otherwise fall back to the palette's text color
    val textColor = textStyle.color.takeOrElse {
        // This runs only when textStyle.color is Unspecified. It reads the palette's enabled or
        // disabled text color from its State.
        colors.textColor(enabled).value
    }
    // The merge keeps the rest of textStyle and only overrides the color with the one chosen
    // above.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // The modifier order matters here. The label gap is applied before background, so the painted
    // background starts below the gap. The fixed height comes from a dimension resource. The
    // decoration box's top and bottom padding are zeroed so the text fits inside that height.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = (if (label != null) modifier.padding(top = SpacingDefault) else modifier)
            .background(colors.backgroundColor(enabled).value, shape)
            .fillMaxWidth()
            .height(dimensionResource(2131165444)),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors,
                contentPadding = TextFieldDefaults.outlinedTextFieldPadding(top = 0.dp, bottom = 0.dp),
                border = {
                    TextFieldDefaults.BorderBox(enabled, isError, interactionSource, colors, shape)
                },
            )
        },
    )
}

/**
 * Outlined text field with a title that shrinks once the field is focused or filled, a hint
 * placeholder, an optional trailing icon button and an error message shown below the field.
 */
@Composable
fun LabeledTextField(
    modifier: Modifier = Modifier,
    text: String,
    title: String,
    hint: String,
    textError: String,
    enabled: Boolean,
    isError: Boolean = false,
    isLastField: Boolean = false,
    showError: Boolean = false,
    showTrailingIcon: Boolean = false,
    trailingIconRes: Int = 2131231533,
    trailingIconTint: Color = LocalAppColors.current.hint,
    rightIconClick: () -> Unit,
    trailingIconContentDescription: String = "",
    visualTransformation: VisualTransformation = VisualTransformation.None,
    focusManager: FocusManager = LocalFocusManager.current,
    keyboardType: KeyboardType = KeyboardType.Email,
    horizontalPadding: Boolean = true,
    readOnly: Boolean = false,
    onTextChange: (String) -> Unit,
) {
    // Focus is tracked here through onFocusChanged on the modifier passed down, not through the
    // interaction source. It drives both the border color and the label size. It is remembered, so
    // it resets if this leaves composition.
    val isFocused = remember { mutableStateOf(false) }

    // A shown validation result takes priority over focus. When showError is true the border is
    // error or success regardless of focus, and primary is used only while focused with no result
    // shown.
    val borderColor = if (showError) {
        if (isError) LocalAppColors.current.error else LocalAppColors.current.success
    } else if (!isFocused.value) {
        LocalAppColors.current.inactive
    } else {
        LocalAppColors.current.primary
    }

    // Empty or disabled text uses the inactive color. The placeholder has its own hint color.
    val textColor = if (text.isNotEmpty() && enabled) {
        LocalAppColors.current.textPrimary
    } else {
        LocalAppColors.current.inactive
    }

    val fieldModifier = modifier
        .onFocusChanged { focusState -> isFocused.value = focusState.isFocused }
        .fillMaxWidth()
        .padding(horizontal = if (horizontalPadding) dimensionResource(2131165795) else 0.dp)

    val backgroundColor = if (enabled) {
        LocalAppColors.current.surface
    } else {
        LocalAppColors.current.surfaceDisabled
    }

    // Focused and unfocused borders get the same color, so the border follows borderColor above
    // instead of the palette's own focus states.
    val colors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = textColor,
        backgroundColor = backgroundColor,
        cursorColor = LocalAppColors.current.textPrimary,
        focusedBorderColor = borderColor,
        unfocusedBorderColor = borderColor,
    )

    TextFieldCore(
        value = text,
        onValueChange = { onTextChange(it) },
        modifier = fieldModifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = MaterialTheme.typography.body1.copy(color = textColor, textAlign = TextAlign.Start),
        label = {
            if (!isFocused.value && text.isEmpty()) {
                TextBody(text = title, color = borderColor, softWrap = false)
            } else {
                TextCaption(text = title, color = borderColor, softWrap = false)
            }
        },
        placeholder = {
            TextBody(text = hint, color = LocalAppColors.current.hint, softWrap = false)
        },
        trailingIcon = {
            if (showTrailingIcon) {
                // The button is disabled while the text is empty, so rightIconClick never fires on
                // an empty field.
                IconButton(onClick = rightIconClick, enabled = text.isNotEmpty()) {
                    Icon(
                        painter = painterResource(trailingIconRes),
                        contentDescription = trailingIconContentDescription,
                        tint = trailingIconTint,
                    )
                }
            }
        },
        isError = showError && isError,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = keyboardType,
            imeAction = if (isLastField) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
        singleLine = true,
        shape = AppShapes.medium,
        colors = colors,
    )

    // The field, spacer and message are emitted with no container around them, so the caller's
    // layout places them. In a Column the message sits below the field, but in a Row it would sit
    // beside it. The message appears only under the same condition that turns on the field's error
    // colors.
    if (showError && isError) {
        SpacerExtraLarge()
        TextCaption(text = textError, color = LocalAppColors.current.error)
    }
}
