/*
 * Draws one tappable card: a caller-tinted icon tile, the name text, and a label with a fixed
 * action icon, all on a shadowed surface where a tap anywhere calls onClick. The rounded shape is
 * built once from the corner radius and used for both the card shadow and the icon tile, so their
 * corners match. The icon tint and tile background come from the caller, and the other colors come
 * from LocalColors.
 */
package app.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.ui.spacer.SpacerExtraLarge
import app.ui.text.BoundedText
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.theme.shadow

@Composable
fun ClickableItem(iconRes: Int, iconColor:Color, backgroundColor:Color, name: String, clickName: String, onClick: () -> Unit) {
    val shadowColor = LocalColors.current.shadow
    val surfaceBright = LocalColors.current.surfaceBright
    val shape = RoundedCornerShape(dimensionResource(R.dimen.cornerRadius))

    // Padding comes first in the chain, so the shadow and the click area are inset by the
    // horizontal padding. Taps in that margin do not reach onClick.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.ninthOfGrid))
            .fillMaxWidth()
            .shadow(
                elevation = dimensionResource(R.dimen.cardElevation),
                shape = shape,
                spotColor = shadowColor
            )
            .clickable(onClick = { onClick() })
    ) {
        // This background sits behind the row's own padding, so the padded area shows the surface
        // color too.
        Column(modifier = Modifier.background(color = surfaceBright)) {
            // IntrinsicSize.Max gives the row the height of its tallest child. That gives the
            // trailing fillMaxHeight box a real height, so the bottom-end alignment follows the
            // row even when the name wraps.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(dimensionResource(R.dimen.sixthOfGrid))
                    .height(IntrinsicSize.Max)
            ) {
                // A fixed square of iconBoxSize filled with the caller's background in the shared
                // shape, with the icon centered in it.
                Box(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.iconBoxSize))
                        .background(color = backgroundColor, shape = shape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        tint = iconColor,
                    )
                }
                // maxLines has no limit, so a long name wraps and grows the row height.
                BoundedText(
                    text = name,
                    maxLines = Int.MAX_VALUE
                )
                // The call to action sits in the bottom end corner of the row
                Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.BottomEnd) {
                    // fillMaxWidth with Arrangement.End pushes the label and icon to the far end
                    // of whatever width the box received.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // fade is false, which keeps the label static inside every list item.
                        FadingTextLabel(
                            text = clickName,
                            color = LocalColors.current.primary,
                            fade = false
                        )

                        // Keeps the label apart from the action icon. The icon's resource and tint
                        // are fixed here, while the leading icon is supplied by the caller.
                        SpacerExtraLarge()

                        Icon(
                            painter = painterResource(R.drawable.ic_item_action),
                            contentDescription = null,
                            tint = LocalColors.current.primary,
                        )
                    }
                }
            }
        }
    }
}
