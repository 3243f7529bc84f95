/*
 * Shows a challenge invitation as a dialog with the challenger's avatar, a title, a subtitle
 * naming the challenger and the game, and a play button. Each text comes from Localizer first and
 * falls back to the app's string resources when Localizer returns null. The composable keeps no
 * state of its own and reports closing and playing through its two callbacks. The dialog stays on
 * screen for as long as the caller keeps composing it.
 */
package app.battle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import br.com.quavofen.newwizme.R
import app.ui.components.ClickableIcon
import app.lorsarix.details.ChallengedModalState
import app.ui.components.PrimaryButton
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText
import app.theme.LocalColors
import br.com.quavofen.newwizme.app.theme.AppShapes
import coil.compose.AsyncImage

@Composable
fun showChallengedModal(
    challengedModal: ChallengedModalState,
    onPlayClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // A back press or a tap outside the dialog calls onCloseClick, the same callback as the close
    // icon, so every way of dismissing it reaches the caller alike.
    Dialog(
        onDismissRequest = onCloseClick
    ) {
        // This is a full-width card, painted with the theme's inversePrimary color in the dialog
        // shape from AppShapes.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = LocalColors.current.inversePrimary,
                    shape = AppShapes.dialog
                )
        ) {
            // The inner column is padded by the 24 dimen resource. Every child is centered
            // horizontally unless it sets its own alignment.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.dimen_24)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon's own align modifier pushes it to the end edge, overriding the column's
                // centering.
                ClickableIcon(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onCloseClick
                )
                // The image loads asynchronously from challengedModal.avatar, and the no_image
                // drawable is shown if loading fails. With a null contentDescription,
                // accessibility services treat it as decorative.
                AsyncImage(
                    model = challengedModal.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(105.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.dimen_40))),
                    error = painterResource(R.drawable.no_image)
                )
                SpacerSmall()
                // Localized text, falling back to the bundled string resource
                SelectableText(
                    text = Localizer.getString(R.string.challenged_title)
                        ?: stringResource(R.string.challenged_title),
                    textAlign = TextAlign.Center
                )
                SpacerLarge()
                // challengedModal.name fills the first format argument and gameName the second, in
                // both the localized string and the fallback string, so both strings must keep
                // that argument order.
                FadingTextLabel(
                    text = Localizer.getFormattedString(
                        R.string.challenged_sub_title,
                        challengedModal.name,
                        challengedModal.gameName
                    ) ?: stringResource(
                        R.string.challenged_sub_title,
                        challengedModal.name,
                        challengedModal.gameName
                    ),
                    textAlign = TextAlign.Center
                )
                SpacerSmall()
                // The modal does not close itself after onPlayClick. Hiding it is left to the
                // caller, who stops composing it.
                PrimaryButton(
                    text = Localizer.getString(R.string.play) ?: stringResource(R.string.play),
                    onClick = { onPlayClick.invoke() }
                )
            }
        }
    }
}
