package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ColorScheme
import app.theme.IconSet
import app.theme.LocalAssets
import app.theme.LocalColors

/**
 * Reads the theme that WizardTheme provides, in the manner of MaterialTheme.colors. Both values
 * come from composition locals, so they can only be read inside a composable under WizardTheme;
 * elsewhere the locals throw.
 */
object AppTheme {

    /**
     * The color scheme of the stored theme (ocean, forest, sunset, ...).
     */
    val colorScheme: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    /**
     * The icon set of the stored theme: icons, drawables, images and animations for that theme.
     */
    val assets: IconSet
        @Composable
        @ReadOnlyComposable
        get() = LocalAssets.current
}
