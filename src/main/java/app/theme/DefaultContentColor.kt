package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme

/**
 * Default content color based on the background color.
 */
@Suppress("DEPRECATION_ERROR")
object DefaultContentColor : RippleTheme {
    /**
     * Returns onBackground unchanged, so content color always follows the current scheme provided
     * through LocalColors.
     */
    @Composable
    override fun defaultColor(): Color {
        return LocalColors.current.onBackground
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Light-theme alpha: the high-contrast set only when the luminance is strictly above 0.5.
        return RippleTheme.defaultRippleAlpha(LocalColors.current.onBackground, lightTheme = true)
    }
}
