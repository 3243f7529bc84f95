/*
 * Row content for a TextButton that draws the stored text as a FadingTextLabel in the theme's
 * onSurface colour.
 */
package achievements.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import java.util.Locale
import app.compose.text.FadingTextLabel
import app.theme.LocalColors as LocalAppColors

private class UppercaseTextLambda(
    private val `$text`: String
) : @Composable ((RowScope) -> Unit) {
    @Composable
    override fun invoke(`$this$TextButton`: RowScope) {
        // Casing uses the default locale, so output can differ between device locales.
        val upperText: String = `$text`.uppercase(Locale.getDefault())
        FadingTextLabel(
            text = upperText,
            color = LocalAppColors.current.onSurface
        )
    }
}
