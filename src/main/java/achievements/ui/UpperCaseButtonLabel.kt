/*
 * Draws a row button's label as one line of upper-cased text in the theme's primary color.
 */
package achievements.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import java.util.Locale

/**
 * The default locale applies here, so "title" can become "TİTLE" under Turkish.
 */
@Composable
internal fun RowScope.UpperCaseButtonLabel(label: String) =
    FadingTextLabel(
        text = label.uppercase(Locale.getDefault()),
        color = LocalColors.current.primary,
        maxLines = 1
    )
