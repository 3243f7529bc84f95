/*
 * Draws a row button's text as one line of upper-cased text in the theme's primary color.
 */
package achievements.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import java.util.Locale

/**
 * The result depends on the default locale: Turkish maps "i" to "İ".
 */
@Composable
internal fun RowScope.UpperCaseButtonText(label: String) =
    FadingTextLabel(
        text = label.uppercase(Locale.getDefault()),
        color = LocalColors.current.primary,
        maxLines = 1
    )
