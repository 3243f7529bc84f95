/*
 * Shows a congratulation pop-up for an earned achievement: a rounded, padded card inside a Compose
 * Dialog with a close icon, a centred title and a centred description. The dialog's own dismiss
 * request and the icon tap both call onDismissPopup, so the caller decides when to stop composing
 * it.
 */
package achievements.ui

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.cache.Localizer.getString as getCachedString
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText

@Composable
fun MedalDialog(
    onDismissPopup: () -> Unit,
    // Cached text takes precedence over the bundled string resource
    title: String =
        getCachedString(R.string.achievement_congratulations) ?: stringResource(R.string.achievement_congratulations),
    description: String =
        getCachedString(R.string.game_achievement_description) ?: stringResource(R.string.game_achievement_description),
) {
    // The dialog keeps no open or closed state of its own, so it stays on screen for as long as
    // the caller keeps composing it.
    Dialog(
        onDismissRequest = onDismissPopup,
    ) {
        Column(
            modifier = Modifier
                .background(
                    color = LocalColors.current.surfaceBright,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.rounded_corner_radius_level_high)),
                )
                .padding(dimensionResource(R.dimen.spacing_xlarge)),
            verticalArrangement = Arrangement.Top,
        ) {
            // Aligned to End within the Column, so the close icon sits at the trailing edge above
            // the title.
            ClickableIcon(
                modifier = Modifier.align(Alignment.End),
                onClick = onDismissPopup,
            )
            // Full width together with centre alignment keeps the title centred across the card,
            // not just within its own text bounds.
            BoundedText(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                false,
                false,
                textAlign = TextAlign.Center,
            )
            SpacerLarge()
            // Pulsing is off, so the description is static text; the large spacer above separates
            // it from the title, and the medium one below adds space before the card's bottom
            // padding.
            PulsingText(
                text = description,
                textAlign = TextAlign.Center,
                pulsing = false,
            )
            SpacerMedium()
        }
    }
}
