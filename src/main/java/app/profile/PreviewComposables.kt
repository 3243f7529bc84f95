/*
 * Provides a pulsing text lambda for preview slots. It shows the add-collection button text in the
 * theme's onBackground colour, and its line limit is lifted so the text can wrap freely.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.text.PulsingText
import app.design.R
import app.cache.Localizer
import app.theme.LocalColors

object PreviewComposables {
    val PreviewContent: @Composable () -> Unit = {
        PulsingText(
            // Prefer the runtime-localized string, fall back to the bundled resource
            text = Localizer.getString(R.string.add_collection_button_text)
                ?: stringResource(id = R.string.add_collection_button_text),
            color = LocalColors.current.onBackground,
            maxLines = Int.MAX_VALUE
        )
    }
}
