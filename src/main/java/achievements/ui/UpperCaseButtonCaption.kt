/*
 * Draws a row button's caption as one line of upper-cased text in the theme's primary color.
 */
package achievements.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import java.util.Locale

/**
 * Upper-casing follows the default locale: under Turkish, "i" becomes "İ".
 */
@Composable
internal fun RowScope.UpperCaseButtonCaption(label: String) =
    FadingTextLabel(
        text = label.uppercase(Locale.getDefault()),
        color = LocalColors.current.primary,
        maxLines = 1
    )
