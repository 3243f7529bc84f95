/*
 * Bundles the settings for an outlined field's border. When invoked as a composable, it draws the
 * border with Material's experimental BorderBox at the default focused thickness, and enabled,
 * isError and the interaction source choose which colour from colors is shown.
 */
package ui.textfield

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

class OutlinedFieldContent(
	val enabled: Boolean,
	val isError: Boolean,
	val interactionSource: InteractionSource,
	val colors: TextFieldColors,
	val shape: Shape,
) {

	@OptIn(ExperimentalMaterialApi::class)
	@Composable
	operator fun invoke() {
		TextFieldDefaults.BorderBox(
			enabled = enabled,
			isError = isError,
			interactionSource = interactionSource,
			colors = colors,
			shape = shape,
			focusedBorderThickness = TextFieldDefaults.FocusedBorderThickness,
		)
	}
}
