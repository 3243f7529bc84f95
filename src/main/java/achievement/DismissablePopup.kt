/*
 * Shows a modal dialog with a close icon at the top end and two centered texts: a title, then a
 * pulsing body line. Both the dialog's own dismiss request and a tap on the icon call the same
 * onDismissPopup. The popup keeps no visibility state of its own, so the caller has to stop
 * composing it for it to close.
 */
package achievement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.cache.Localizer
import androidx.compose.ui.res.stringResource
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R.dimen
import br.com.quavofen.newwizme.R.string

@Composable
fun DismissablePopup(onDismissPopup: () -> Unit) {
    // Dialog only reports a dismiss request, such as a back press or an outside tap, through
    // onDismissRequest. It stays on screen until the caller removes it.
    Dialog(onDismissRequest = onDismissPopup) {
        // The theme palette is read inside the dialog content, so the surface and text follow the
        // current colors.
        val colors = LocalColors.current
        // Background comes before padding, so the rounded colored surface covers the padded area.
        // Swapping the two would leave the padding outside the colored shape.
        Column(modifier = Modifier
            .background(
                color = colors.surfaceBright,
                shape = RoundedCornerShape(
                    dimensionResource(dimen.rounded_square_medium)
                )
            )
            .padding(
                dimensionResource(dimen.padding_medium)
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                ClickableIcon(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onDismissPopup
                )
                // Localized text first, bundled string resource as fallback
                BoundedText(
                    modifier = Modifier.fillMaxWidth(),
                    text = Localizer.getString(string.interstitial_text)
                        ?: stringResource(string.interstitial_text),
                    textAlign = TextAlign.Center,
                )
                SpacerLarge()
                PulsingText(
                    text = Localizer.getString(string.interstitial_text_body)
                        ?: stringResource(string.interstitial_text_body),
                    textAlign = TextAlign.Center,
                )
                SpacerMedium()
            })
    }
}
