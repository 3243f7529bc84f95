package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import br.com.quavofen.newwizme.app.data.database.SessionManager
import com.fullstory.instrumentation.InstrumentInjector
import androidx.compose.ui.graphics.luminance
import androidx.compose.material.MaterialTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import androidx.compose.material.lightColors
import app.theme.ColorSchemes
import app.theme.IconSets

/**
 * Defines the local color scheme for the current composable scope.
 *
 * This composition local is used to provide or access the color scheme
 * throughout the UI hierarchy. It has no default value: reading it
 * outside of [ProvideTheme] throws an error.
 *
 * @see LocalAssets For icon sets and assets tied to the theme.
 */
val LocalColors = staticCompositionLocalOf<ColorScheme> {
    // There is no fallback scheme; any read without a provider above fails immediately.
    error("No color palette provided")
}

/**
 * Defines the local icon set (assets) for the current composable scope.
 *
 * This composition local provides access to theme-specific icons
 * throughout the UI hierarchy. It has no default value: reading it
 * outside of [ProvideTheme] throws an error.
 *
 * @see LocalColors For the color scheme tied to the theme.
 */
val LocalAssets = staticCompositionLocalOf<IconSet> {
    error("No assets provided")
}

/**
 * Provides the theme's color scheme and icon set to the composable hierarchy.
 *
 * This function ensures that all composables within the `content` lambda
 * can access the specified `colors` and `assets` via `LocalColors` and
 * `LocalAssets`. Remembered copies are kept and refreshed with the given
 * values on every composition.
 *
 * @param colors The color scheme to apply.
 * @param assets The icon set to apply.
 * @param content The composable content that will have access to the theme.
 */
@Composable
fun ProvideTheme(colors: ColorScheme, assets: IconSet, content: @Composable () -> Unit) {
    // Copies are made once; later compositions mutate these same instances instead of providing
    // new ones, so the static locals keep one value and readers see changes only through the
    // update calls.
    val rememberedColors = remember { colors.copy() }
    val rememberedAssets = remember { assets.copy() }
    rememberedColors.updateColorsFrom(colors)
    rememberedAssets.updateAssetsFrom(assets)
    // Colors are provided outside assets; both are visible to content.
    CompositionLocalProvider(LocalColors provides rememberedColors) {
        CompositionLocalProvider(
            LocalAssets provides rememberedAssets,
            content = content
        )
    }
}

/**
 * A composable that applies the selected theme to the content.
 *
 * @param darkTheme Key that restarts the refresh effect when it changes.
 * @param content The content to be themed.
 */
@Composable
fun WizardTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Remembered without keys, so a new context keeps the old manager; stored settings are still
    // re-read on every composition.
    val iSessionManager = remember { SessionManager(context) }
    // Remembered per view (and window).
    val systemUiController = rememberSystemUiController()
    // darkTheme only keys this logging effect; colors and icons come from the stored theme key.
    LaunchedEffect(darkTheme) {
        InstrumentInjector.log_d("WizardTheme", "refresh")
    }

    // Select the color scheme based on the stored theme key
    val selectedColorScheme = when (iSessionManager.fetchSelectedTheme()) {
        "protanopia-theme" -> ColorSchemes.slateScheme
        "deuteranopia-theme" -> ColorSchemes.berryScheme
        "tritanopia-theme" -> ColorSchemes.meadowScheme
        "achromatopsia-theme" -> ColorSchemes.sunsetScheme
        "dark-theme"       -> ColorSchemes.forestScheme
        "default-theme"       -> ColorSchemes.oceanScheme
        else                 -> ColorSchemes.oceanScheme
    }
    // Select the icon set based on the stored theme key
    val selectedIconSet = when (iSessionManager.fetchSelectedTheme()) {
        "protanopia-theme" -> IconSets.iconSetZeta
        "deuteranopia-theme" -> IconSets.iconSetEpsilon
        "tritanopia-theme" -> IconSets.iconSetDelta
        "achromatopsia-theme" -> IconSets.iconSetGamma
        "dark-theme"       -> IconSets.iconSetBeta
        "default-theme"       -> IconSets.iconSetAlpha
        else                 -> IconSets.iconSetAlpha
    }


    // Whether the dyslexia-friendly font is enabled
    val isDyslexicFont = iSessionManager.fetchUseDyslexicFont()
    // Select the actual Typography object
    val selectedTypography = when (isDyslexicFont) {
        true -> ThemeDefaults.defaultDarkScheme // The typography set in the dyslexia font
        false -> ThemeDefaults.defaultLightScheme   // Use the default fallback
    }
    // Derived from onBackground of the chosen scheme, not from the stored key directly.
    val materialColors = lightColors(onBackground = selectedColorScheme.onBackground)
    // Dark status bar icons on light status bar colors. The status bar takes the scheme's primary
    // color.
    val statusBarColor = selectedColorScheme.primary
    // True only when the luminance exceeds 0.5f; exactly 0.5f gives false.
    systemUiController.setStatusBarColor(statusBarColor, statusBarColor.luminance() > 0.5f)
    // Unknown or missing keys end up as oceanScheme with iconSetAlpha, same as default-theme.
    ProvideTheme(colors = selectedColorScheme, assets = selectedIconSet, ) {
        MaterialTheme(
            materialColors,
            selectedTypography,
            ShapeDefaults.Shapes,
            content,
        )
    }
}
