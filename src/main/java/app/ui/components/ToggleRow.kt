/*
 * Renders a square checkbox with 4dp rounded corners: a bordered IconButton that, while checked,
 * fills with trackColor and shows a tick tinted with iconTint. Track, border and tint colors
 * default to the theme primary and surfaceDim, so callers can recolor it. The checked flag comes
 * from the caller and onChecked only reports taps, so the state must be changed outside.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.theme.LocalColors

@Composable
fun ToggleRow(
    checked: Boolean,
    trackColor: Color = LocalColors.current.primary,
    borderColor: Color = LocalColors.current.primary,
    iconTint: Color = LocalColors.current.surfaceDim,
    onChecked: () -> Unit,
) {
    // Localized checked or unchecked text becomes the button's semantic content description,
    // preferring Localizer and falling back to the string resource when it returns null.
    val string = if (checked) {
        Localizer.getString(R.string.checked) ?: stringResource(R.string.checked)
    } else {
        Localizer.getString(R.string.unchecked) ?: stringResource(R.string.unchecked)
    }
    // The button and the inner bordered box both use the ToggleItemMargin dimension, so the border
    // outlines the whole touch target.
    IconButton(
        onClick = onChecked,
        modifier = Modifier.size(dimensionResource(R.dimen.ToggleItemMargin))
            .semantics { contentDescription = string },
        content = {
            Box(
                modifier = Modifier.size(dimensionResource(R.dimen.ToggleItemMargin)).border(
                        BorderStroke(
                            dimensionResource(R.dimen.ToggleBorder),
                            borderColor
                        ),
                        shape = RoundedCornerShape(4.dp)
                    ),
                content = {
                    if (checked) {
                        // The fill is clipped and painted with the same 4dp corner shape as the
                        // border, so it stays inside the rounded outline. The tick takes 60% of
                        // the box, for example 14.4dp of a 24dp box. Its description is null
                        // because the button's semantics already state the checked state.
                        Box(
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp)).background(
                                    trackColor,
                                    RoundedCornerShape(4.dp)
                                ),
                            contentAlignment = Alignment.Center,
                            content = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_box_tick),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize(0.6f),
                                    tint = iconTint
                                )
                            }
                        )
                    }
                }
            )
        }
    )
}
