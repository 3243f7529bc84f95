package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ColorScheme
import app.theme.LocalColors

/**
 * The colour scheme of the surrounding app theme.
 */
@Composable
@ReadOnlyComposable
fun ThemeColors(): ColorScheme = LocalColors.current
