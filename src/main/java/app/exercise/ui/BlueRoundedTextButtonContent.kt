/*
 * Shows a spinner above a large spacer and a fading show-list label, centred horizontally in a
 * column and both coloured surfaceDim; the RowScope receiver limits it to Row content.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.R

@Composable
fun RowScope.BlueRoundedTextButtonContent(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Given no progress value, the indicator spins continuously rather than showing a
        // fraction, so it conveys no completion state.
        CircularProgressIndicator(
            color = LocalColors.current.surfaceDim
        )
        SpacerExtraLarge()
        FadingTextLabel(
            // Localized text from the cache wins over the bundled resource
            text = Localizer.getString(R.string.show_list) ?: stringResource(id = R.string.show_list),
            color = LocalColors.current.surfaceDim
        )

    }
}
