/*
 * Shows a tooltip popup driven by a shared MutableState flag and hides it again after a delay.
 * TooltipComponent copies the flag into a remembered transition state and keeps the popup composed
 * while either the current or the target state is true. Once that state is idle, it starts a timer
 * that clears the flag, and a dismiss request clears it too. TooltipContainer draws the Surface
 * and lays the caller's content out in a column, choosing black or white text when the theme has
 * no content colour for the background. The file-level suppression allows the reference to
 * Material's internal DropdownMenuPositionProvider.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuPositionProvider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.delay
import app.theme.LocalColors

@Composable
fun TooltipComponent(

    expanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    time: Long = 1760,

    //color - background
    accentColor: Color = LocalColors.current.surfaceBright,

    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable ColumnScope.() -> Unit
) {

    // Starts false, so the popup begins hidden even if expanded is already true on first
    // composition.
    val transitionState = remember {

        MutableTransitionState(false)

    }
    // Set again on every recomposition so the transition always follows the caller's flag.
    transitionState.targetState = expanded.value
    // Checking currentState as well keeps the popup composed while it goes from shown to hidden,
    // until currentState catches up with a false target.
    if (transitionState.currentState || transitionState.targetState) {

        // The timer starts only when current and target agree, not in the middle of a change.
        if (transitionState.isIdle) {

            // hide the tooltip again once the given time has passed
            LaunchedEffect(time, expanded) {

                // time is in milliseconds, with a default of 1760.
                delay(time)

                // The next recomposition then sets targetState to false, which leads to the popup
                // being removed.
                expanded.value = false

            }

        }

        // Places the popup next to its anchor, shifted by offset, which is converted to pixels
        // with the current density.
        Popup(
            popupPositionProvider = DropdownMenuPositionProvider(offset, LocalDensity.current),
            onDismissRequest = {

                expanded.value = false


            },
            properties = properties
        ) {

            Box(
                modifier = Modifier
                    .padding(
                        dimensionResource(
                            R.dimen.smartspace_button_min_width
                        )
                    )
            ) {

                // The caller's modifier goes to the inner column, not to the popup or this Box.
                TooltipContainer(transitionState, accentColor, modifier, content)

            }


        }


    }


}


/**
 *
 * Tooltip background
 * container to fit in
 * the tooltip elements
 * according to the
 * Composable  space
 */

@Composable
fun TooltipContainer(
    isEnabled: MutableTransitionState<Boolean>,
    color: Color = LocalColors.current.surfaceBright,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Ties isEnabled to a Transition so that its currentState moves towards its targetState.
    updateTransition(isEnabled, label = "Tooltip")
    var contentColor = MaterialTheme.colors.contentColorFor(color)
    // contentColorFor gives Unspecified when the background is not one of the theme's colours.
    if (contentColor == Color.Unspecified) {
        // fall back to black or white, whichever contrasts more with the background
        contentColor = if (calculateContrastRatio(color, Color.Black) > calculateContrastRatio(color, Color.White)) {
            Color.Black
        } else {
            Color.White
        }
    }
    Surface(
        modifier = Modifier,
        color = color,
        contentColor = contentColor,
        elevation = dimensionResource(R.dimen.smartspace_button_min_width)
    ) {
        // IntrinsicSize.Max makes the column as wide as its widest child's maximum intrinsic
        // width.
        Column(
            modifier = modifier
                .padding(dimensionResource(2131166051))
                .width(IntrinsicSize.Max)
        ) {
            content()
        }
    }
}

/**
 * Ratios run from 1 to 21, and ColorUtils throws if the background colour is translucent.
 */
fun calculateContrastRatio(background: Color, foreground: Color): Double =
    ColorUtils.calculateContrast(foreground.toArgb(), background.toArgb())
