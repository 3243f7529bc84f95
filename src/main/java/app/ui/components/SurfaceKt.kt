/*
 * Builds an icon button inside a square Box sized by a dimension resource, which centers the
 * IconButton. Inside the button, a half-size patch filled with the surface color is drawn first,
 * and the icon tinted with containerColor is drawn over it. The content description is taken from
 * Localizer.getString2, falling back to the string resource when that is null.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors

/**
 * Icon button whose icon is drawn over a half-size background box
 */
@Composable
fun ContentSurface(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    containerColor: Color = LocalColors.current.primary,
    onClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .size(dimensionResource(id = R.dimen.icon_button_size)),
        contentAlignment = Alignment.Center
    ) {
        // When enabled is false, taps do not reach onClick.
        IconButton(
            onClick = onClick,
            enabled = enabled
        ) {
            // Material's IconButton stacks its content in a centered Box, so this patch sits
            // behind the icon. fillMaxSize(0.5f) takes half the incoming constraints; with 48dp
            // available, the patch is 24dp square.
            Box(
                modifier = Modifier
                    .fillMaxSize(0.5f)
                    .background(
                        LocalColors
                            .current
                            .surface
                    )
            )
            // Tinting with containerColor (primary by default) keeps the icon in contrast with the
            // surface-colored patch behind it.
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_button),
                contentDescription = Localizer.getString2(
                    R.string.content_description_icon_button
                )?: stringResource(
                    id = R.string.content_description_icon_button
                ),
                tint = containerColor
            )
        }
    }
}
