/*
 * Renders a single-line email input whose outline, text colour, trailing icon and error caption
 * follow an email validation state. StatusBanner maps the state to colours and an icon resource
 * and passes them, with the current focus manager, to EmailContent. EmailContent holds no text of
 * its own, so the caller must feed each value sent through onEmailChange back in as email. Each
 * string uses the localizer override when it is non-null and otherwise falls back to the packaged
 * resource.
 */
package ui.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import app.ui.text.PaddedText as BodyText
import app.ui.text.PaddedText as CaptionText
import app.ui.spacer.SpacerSmall as SmallSpacer
import app.email.correct.EmailState
import app.cache.Localizer.getString2 as stringOverride
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme
import app.theme.border
import app.theme.errorText
import app.theme.text

/**
 * The same borderColor is used for the focused and unfocused outline, the label and the icon tint,
 * so focus never changes the colour. The placeholder and errorText lookups run only when the
 * caller omits those arguments.
 */
@Composable fun EmailContent(
	borderColor: Color,
	textColor: Color,
	email: String,
	placeholder: String = stringOverride(2132018182) ?: stringResource(2132018182),
	errorText: String = stringOverride(2132017565) ?: stringResource(2132017565),
	iconResId: Int,
	onEmailChange: (String) -> Unit = {},
	isError: Boolean = false,
	focusManager: FocusManager,
	) {
	// Pressing Done calls clearFocus(true), which forces focus off the field.
	OutlinedTextField(
		value = email,
		modifier = Modifier
			.fillMaxWidth()
			.padding(horizontal = dimensionResource(2131165795)),
		colors = TextFieldDefaults.outlinedTextFieldColors(
			focusedBorderColor = borderColor,
			unfocusedBorderColor = borderColor,
		),
		keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(true) }),
		shape = AppShapes.large,
		keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
		textStyle = MaterialTheme.typography.body1.copy(color = textColor, textAlign = TextAlign.Start),
		onValueChange = { onEmailChange(it) },
		label = {
			BodyText(
				text = stringOverride(2132017561) ?: stringResource(2132017561),
				color = borderColor,
				bold = false,
			)
		},
		placeholder = {
			BodyText(text = placeholder, color = AppTheme.colorScheme.primary, bold = false)
		},
		trailingIcon = {
			Icon(painter = painterResource(iconResId), contentDescription = "icon", tint = borderColor)
		},
		isError = isError,
		singleLine = true,
	)
	// The caption is emitted as a sibling after the field, so it sits below the field only when
	// the parent lays out its children vertically.
	if (isError) {
		SmallSpacer()
		CaptionText(text = errorText, color = AppTheme.colorScheme.errorText)
	}
}


/**
 * EmailCorrect and EmailIncorrect are matched by type, so any EmailIncorrect instance counts as an error.
 * Every other state gets the neutral border, text colour and icon.
 */
@Composable
	fun StatusBanner(
	state: EmailState,
	email: String,
	onEmailChange: (String) -> Unit = {},
	) {
	val focusManager = LocalFocusManager.current
	// An incorrect email keeps the normal text colour and shows the error through the border, the
	// icon and the caption.
	val textColor = if (state is EmailState.EmailCorrect) AppTheme.colorScheme.primary else AppTheme.colorScheme.text
	val borderColor = when {
		state is EmailState.EmailCorrect -> AppTheme.colorScheme.primary
		state is EmailState.EmailIncorrect -> AppTheme.colorScheme.error
		else -> AppTheme.colorScheme.border
	}
	val iconResId = when {
		state is EmailState.EmailCorrect -> 2131231577
		state is EmailState.EmailIncorrect -> 2131231479
		else -> 2131231472
	}
	// The fourth positional argument fills placeholder and replaces its default lookup. isError
	// comes from the same type check as the error border, so the red outline and the caption
	// appear together.
	EmailContent(
		borderColor,
		textColor,
		email,
		stringOverride(2132017562) ?: stringResource(2132017562),
		iconResId = iconResId,
		onEmailChange = onEmailChange,
		isError = state is EmailState.EmailIncorrect,
		focusManager = focusManager,
	)
}
