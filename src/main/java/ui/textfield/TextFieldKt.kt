/*
 * Draws a rounded, single-line text input in two overloads that share one look: a border that
 * changes colour with focus, a custom cursor, a centred hint shown while the text is empty, and a
 * trailing clickable icon shown only when readOnly is set. The String overload keeps its own copy
 * of the text and reports each edit, while the TextFieldValue overload holds no text state and
 * shows whatever the caller passes back in. Both choose the keyboard action from enabled: Done
 * clears focus and Next moves focus down, so a form can chain fields by passing false to all but
 * the last.
 */
package ui.textfield

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.components.AppText
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalColors

/**
 * String-based field that owns its text after the first composition; onValueChange is called after
 * the local copy is updated, so the caller is told of each edit but cannot alter what is shown by
 * changing value later.
 */
@Composable
fun textField(
    modifier: Modifier,
    value: String = "",
    hintText: String = "",
    containerColor: Color = LocalColors.current.primary,
    textColor: Color = LocalColors.current.surfaceVariant,
    cursorColor: Color = LocalColors.current.onPrimary,
    unfocusedColor: Color = LocalColors.current.surfaceVariant,
    cornerRadius: Dp,
    enabled: Boolean = false,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    @DrawableRes iconRes: Int = 2131231533,
    onTrailingClick: Function0<Unit> = {},
    onValueChange: Function1<String, Unit>
) {

    // Seeded from value only once, because remember has no key; a different value passed on a
    // later recomposition does not replace the typed text.
    var text by remember { mutableStateOf(value) }
    // Read during composition because CompositionLocals cannot be read from inside the keyboard
    // action lambdas.
    val focusManager = LocalFocusManager.current
    // Updated by onFocusChanged below and read by the border modifier, so gaining or losing focus
    // recomposes with the secondary or the unfocused colour.
    var isFocused by remember { mutableStateOf(false) }

    // BasicTextField is always given singleLine = true; the singleLine parameter here only picks
    // centred or start alignment for the text, hint and row.
    BasicTextField(
        value = text,
        modifier = modifier
            .border(
                cornerRadius,
                if (isFocused) LocalColors.current.secondary else unfocusedColor,
                AppShapes.large
            )
            .clip(AppShapes.large)
            .background(containerColor)
            .height(dimensionResource(2131166013))
            .width(dimensionResource(2131166014))
            .onFocusChanged { isFocused = it.isFocused },
        onValueChange = {
            text = it
            onValueChange(it)
        },
        singleLine = true,
        readOnly = readOnly,
        visualTransformation = visualTransformation,
        // Transparent ends shorten the visible cursor line
        cursorBrush = Brush.verticalGradient(
            0.0f to Color.Transparent,
            0.1f to Color.Transparent,
            0.1f to LocalColors.current.onPrimary,
            0.9f to LocalColors.current.onPrimary,
            0.9f to Color.Transparent,
            1.0f to Color.Transparent
        ),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Email,
            imeAction = if (enabled) ImeAction.Done else ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(true) },
            onNext = { focusManager.moveFocus(FocusDirection.Down) }
        ),
        textStyle = MaterialTheme.typography.body1.copy(
            color = cursorColor,
            textAlign = if (singleLine) TextAlign.Center else TextAlign.Start
        ),
        decorationBox = { innerTextField ->
            Row(
                horizontalArrangement = if (singleLine) Arrangement.Center else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The hint and the inner field share this Box, so the hint is drawn first and the
                // editable text is stacked over it at the same position.
                Box(
                    modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
                    contentAlignment = if (singleLine) Alignment.Center else Alignment.CenterStart
                ) {
                    // The hint is shown only for an empty string; one typed character hides it,
                    // and deleting back to empty shows it again.
                    if (text.isEmpty()) {
                        AppText(
                            Modifier,
                            hintText,
                            textColor,
                            1,
                            if (singleLine) TextAlign.Center else TextAlign.Start,
                            false
                        )
                    }
                    // The inner field must be called exactly once inside the decoration box, or no
                    // editable text is shown.
                    innerTextField()
                }
                // The icon area appears only when readOnly is true, and fillMaxWidth with
                // CenterEnd pushes the icon to the end of the row after the text box.
                if (readOnly) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // Height and width both use the same dimension as the field height, so the
                        // tap target is a square as tall as the field, clipped to the same shape.
                        Box(
                            modifier = Modifier
                                .clip(AppShapes.large)
                                .height(dimensionResource(2131166013))
                                .width(dimensionResource(2131166013))
                                .clickable(onClick = onTrailingClick),
                            contentAlignment = Alignment.Center
                        ) {
                            // contentDescription is null here, so accessibility services get no
                            // label for this icon.
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = null,
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Stateless overload: value comes straight from the caller, so the caller must store the
 * TextFieldValue it gets in onValueChange and pass it back, or the field will not change as the
 * user types; TextFieldValue also carries selection and composition, which a plain String loses.
 */
@Composable
fun textField(
    modifier: Modifier,
    value: TextFieldValue,
    hintText: String,
    containerColor: Color = LocalColors.current.primary,
    textColor: Color = LocalColors.current.surfaceVariant,
    cursorColor: Color = LocalColors.current.onPrimary,
    unfocusedColor: Color = LocalColors.current.surfaceVariant,
    cornerRadius: Dp,
    enabled: Boolean = false,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    readOnly: Boolean = false,
    @DrawableRes iconRes: Int = 2131231533,
    labelText: String? = null,
    onTrailingClick: Function0<Unit> = {},
    onValueChange: Function1<TextFieldValue, Unit>
) {

    // Captured here for use by the onDone and onNext actions, the same as in the String overload.
    val focusManager = LocalFocusManager.current
    // Only focus is local here; the text itself is held by the caller.
    var isFocused by remember { mutableStateOf(false) }

    // Same modifiers, cursor brush and keyboard setup as the String overload; edits go straight to
    // the caller without a local copy. In the cursor brush, the stops at 0.1 and 0.9 leave the
    // middle 80 percent of the cursor height coloured.
    BasicTextField(
        value = value,
        modifier = modifier
            .border(
                cornerRadius,
                if (isFocused) LocalColors.current.secondary else unfocusedColor,
                AppShapes.large
            )
            .clip(AppShapes.large)
            .background(containerColor)
            .height(dimensionResource(2131166013))
            .width(dimensionResource(2131166014))
            .onFocusChanged { isFocused = it.isFocused },
        onValueChange = {
            onValueChange(it)
        },
        singleLine = true,
        visualTransformation = visualTransformation,
        // Transparent ends shorten the visible cursor line
        cursorBrush = Brush.verticalGradient(
            0.0f to Color.Transparent,
            0.1f to Color.Transparent,
            0.1f to LocalColors.current.onPrimary,
            0.9f to LocalColors.current.onPrimary,
            0.9f to Color.Transparent,
            1.0f to Color.Transparent
        ),
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            keyboardType = KeyboardType.Email,
            imeAction = if (enabled) ImeAction.Done else ImeAction.Next
        ),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus(true) },
            onNext = { focusManager.moveFocus(FocusDirection.Down) }
        ),
        textStyle = MaterialTheme.typography.body1.copy(
            color = cursorColor,
            textAlign = if (singleLine) TextAlign.Center else TextAlign.Start
        ),
        decorationBox = { innerTextField ->
            Row(
                horizontalArrangement = if (singleLine) Arrangement.Center else Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same stacking as the String overload: the hint sits under the inner field in one
                // Box, with horizontal padding taken from a dimension resource.
                Box(
                    modifier = Modifier.padding(horizontal = dimensionResource(2131165795)),
                    contentAlignment = if (singleLine) Alignment.Center else Alignment.CenterStart
                ) {
                    // The check reads the caller's value rather than local state, so the hint
                    // follows whatever text the caller passes in, even text set from outside.
                    if (value.text.isEmpty()) {
                        AppText(
                            Modifier,
                            hintText,
                            textColor,
                            1,
                            if (singleLine) TextAlign.Center else TextAlign.Start,
                            false
                        )
                    }
                    innerTextField()
                }
                // The icon is shown only when readOnly is true; onTrailingClick defaults to a
                // no-op, so the icon can be tapped with no effect.
                if (readOnly) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Box(
                            modifier = Modifier
                                .clip(AppShapes.large)
                                .height(dimensionResource(2131166013))
                                .width(dimensionResource(2131166013))
                                .clickable(onClick = onTrailingClick),
                            contentAlignment = Alignment.Center
                        ) {
                            // labelText becomes the icon's accessibility description; if it is
                            // left null, the icon has no spoken label, as in the String overload.
                            Image(
                                painter = painterResource(iconRes),
                                contentDescription = labelText,
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                }
            }
        }
    )
}
