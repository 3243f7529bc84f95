/*
 * Renders a full-size, horizontally centered error view: an error image from the current theme
 * assets, a fading title, a centered message label and an optional retry label. The screen holds
 * no state of its own. It only reads its parameters and calls tryAgain when the retry label is
 * tapped.
 */
package app.ui.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import app.compose.text.TextLabel
import app.theme.LocalAssets
import app.theme.error
import app.theme.LocalColors
import app.theme.text
import app.ui.spacer.SpacerLarge

@Composable
public fun ErrorScreen(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    showTryAgain: Boolean,
    // Prefers the cached localized text and falls back to the bundled resource
    tryAgainText: String = Localizer.getString(R.string.try_again) ?: stringResource(R.string.try_again),
    tryAgain: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so contentDescription is null and accessibility services skip
        // it. Its size comes from the huge icon dimension resource rather than a fixed dp value.
        Image(
            painter = painterResource(LocalAssets.current.error()),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.icon_size_huge))
        )
        FadingTextLabel(text = title)
        SpacerLarge()
        LinkTextLabel(text = message, color = LocalColors.current.text, textAlign = TextAlign.Center)
        SpacerLarge()
        // When showTryAgain is false, nothing takes the retry label's place. The message and its
        // trailing large spacer then end the column.
        if (showTryAgain) {
            // The label is made tappable through Modifier.clickable and drawn in the theme's
            // primary color.
            TextLabel(
                text = tryAgainText,
                modifier = Modifier.clickable(onClick = { tryAgain() }),
                color = LocalColors.current.primary,
            )
        }
    }
}
