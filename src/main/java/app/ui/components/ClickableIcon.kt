/*
 * Wraps the shared coffee icon content from ToggleIcons in a clickable IconButton, sized by the
 * same ClickableIconPadding dimension as the icon itself.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

@Composable
fun ClickableIcon(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val iconContent = ToggleIcons.IconContent
    IconButton(
        onClick = onClick,
        modifier = modifier.size(dimensionResource(R.dimen.ClickableIconPadding)),
        content = iconContent
    )
}
