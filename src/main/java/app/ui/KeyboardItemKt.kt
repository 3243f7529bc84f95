/*
 * Draws one circular key as a button inside a shadowed surface. Clicking passes the same item back
 * through onClick. A selected key gets a different shadow, is disabled and uses the disabled
 * background color.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import app.aldavex.KeyboardItem
import app.theme.LocalColors

/**
 * The item's isSelected flag drives elevation, enabled state and color, so a selected key cannot
 * be clicked again until an unselected item is passed in.
 */
@Composable
fun KeyboardItem(
    keyboardItem: KeyboardItem,
    onClick: (KeyboardItem) -> Unit,
) {
    // Shadow elevation differs for selected keys
    val borderStroke = if (keyboardItem.isSelected) dimensionResource(id = R.dimen.menu_keyboard_dim2) else dimensionResource(id = R.dimen.menu_keyboard_dim1)
    val modifier = Modifier
        .padding(dimensionResource(id = R.dimen.padding_small))
        .size(dimensionResource(id = R.dimen.put_in_order_keyboard_size))
    val colors = LocalColors.current
    // clip = true with CircleShape cuts the surface and the button inside it to a circle.
    Surface(
        modifier = modifier.shadow(elevation = borderStroke, shape = CircleShape, clip = true, spotColor = colors.surface),
    ) {
        Button(
            onClick = { onClick.invoke(keyboardItem) },
            modifier = Modifier.fillMaxSize(),
            enabled = !keyboardItem.isSelected,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colors.surfaceDim,
                disabledBackgroundColor = colors.inverseSurface,
            )
        ) {
            // The key label is letter converted with toString.
            Text(text = keyboardItem.letter.toString())
        }
    }
}
