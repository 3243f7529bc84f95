/*
 * Shows a popup that puts an arrow icon above the caller's content and places it relative to its
 * anchor. A remembered position provider centres the popup horizontally on the anchor and puts it
 * a fixed distance below the anchor's top edge. Dismiss requests go straight to the caller's
 * callback. The visible flag only chooses the arrow's tint.
 */
package app.sync.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import app.theme.LocalColors

@Composable
fun DismissibleTooltip(

    visible: Boolean,
    onDismissTooltip: () -> Unit,
    content: @Composable() (() -> Unit)
) {
    Popup(
        popupPositionProvider = remember {


            // Built inside remember, so one provider instance is reused across recompositions.
            object : PopupPositionProvider {
                /**
                 * Example: anchor left 100, width 80, top 50, with a popup 60 wide, gives x = 100
                 * + 40 - 30 = 110 and y = 50 + 200 = 250.
                 */
                override fun calculatePosition(
                    anchorBounds: IntRect,
                    windowSize: IntSize,
                    layoutDirection: LayoutDirection,
                    popupContentSize: IntSize
                ): IntOffset {
                    // centred on the anchor horizontally, 200px below its top edge
                    return IntOffset(
                        IntOffset(anchorBounds.left + anchorBounds.width / 2, anchorBounds.top).x - popupContentSize.width / 2,
                        IntOffset(anchorBounds.left + anchorBounds.width / 2, anchorBounds.top).y + 200
                    )
                }
            }
        },
        onDismissRequest = {

            onDismissTooltip()
        }) {


        Column(
            modifier = Modifier.background(Color.Transparent),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // Placed first in the centred column so the arrow sits above the content, and shifted
            // 4dp down towards it.
            Icon(
                painter = painterResource(
                    R.drawable.arrow
                ),
                contentDescription = null,
                modifier = Modifier.offset(y = 4.dp),
                tint =

                    run {

                        // True gives the theme's surface colour and false gives its outline
                        // colour.
                        if (visible) {

                            LocalColors.current.surface

                        } else LocalColors.current.outline

                    }


            )

            // Caller content is drawn under the arrow, centred on the same axis.
            content()

        }


    }
}
