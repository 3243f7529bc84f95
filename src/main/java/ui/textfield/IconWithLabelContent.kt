/*
 * Holds an icon resource, content description and tint, and draws them as a Material Icon whenever
 * the instance is invoked as a composable.
 */
package ui.textfield

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

class IconWithLabelContent(
	val iconResId: Int,
	val contentDescription: String,
	val tint: Color,
) {

	@Composable
	operator fun invoke() {
		Icon(
			painter = painterResource(iconResId),
			contentDescription = contentDescription,
			tint = tint,
		)
	}
}
