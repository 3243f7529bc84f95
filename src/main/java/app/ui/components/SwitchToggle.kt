/*
 * Renders a circular checkbox-style toggle: an IconButton with a primary-colored circular border
 * that shows a ticked IconImage only while checked. Tapping only calls onChecked, and nothing here
 * stores state, so the caller owns the checked flag and must flip it itself for the view to
 * change.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.cache.Localizer
import app.theme.LocalColors

@Composable
fun SwitchToggle(checked: Boolean, onChecked: () -> Unit) {
    // The accessibility label prefers the Localizer string and falls back to the bundled string
    // resource when Localizer returns null.
    val string = if (checked) {
        Localizer.getString(R.string.checked) ?: stringResource(R.string.checked)
    } else {
        Localizer.getString(R.string.unchecked) ?: stringResource(R.string.unchecked)
    }
    IconButton(
        onClick = onChecked,
        modifier = Modifier.size(dimensionResource(R.dimen.SwitchToggleSize))
            .semantics { contentDescription = string },
        content = {
            Box(
                modifier = Modifier.size(dimensionResource(R.dimen.SwitchToggleSize)).border(
                    BorderStroke(
                        dimensionResource(R.dimen.ToggleBorder),
                        LocalColors.current.primary
                    ),
                    shape = CircleShape
                ),
                content = {
                    if (checked) {
                        // The ticked disc takes the full height of the bordered circle; when
                        // unchecked, nothing is drawn inside the border.
                        IconImage(
                            modifier = Modifier.fillMaxHeight(),
                            iconRes = R.drawable.ic_box_tick
                        )
                    }
                }
            )
        }
    )
}
