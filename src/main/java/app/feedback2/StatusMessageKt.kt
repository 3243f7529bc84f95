/*
 * Draws a shadowed, rounded panel in the given color, defaulting to surfaceBright, that shows
 * three title rows. Each text comes from Localizer when it returns a value and otherwise from the
 * bundled string resource.
 */
package app.feedback2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.diagnosis.showTitleRows

@Composable
fun StatusMessage(modifier: Modifier, color: Color = LocalColors.current.surfaceBright) {
    val elevation = dimensionResource(2131165294)
    // The same shape is used for the shadow and the background so the shadow outline matches the
    // filled rounded corners.
    val shape = RoundedCornerShape(dimensionResource(2131166041))
    // Modifier order matters here: the shadow is applied first, then the background fills the same
    // shape over it.
    Column(
        modifier =
            modifier
                .shadow(
                    elevation = elevation,
                    shape = shape,
                )
                .background(
                    color = color,
                    shape = shape,
                ),
    ) {
        // Localized overrides win; the bundled string resource is the fallback.
        showTitleRows(
            titleQuestion = Localizer.getString(2132017725) ?: stringResource(2132017725),
            weight1 = 3f,
            titlePre = Localizer.getString(2132017724) ?: stringResource(2132017724),
            weight2 = 1f,
            titlePost = Localizer.getString(2132017726) ?: stringResource(2132017726),
        )
    }
}
