/*
 * Shows a modal dialog holding a close icon and a centred message. The caller owns visibility, and
 * every way of closing it ends in the same onDismissModal callback: the dialog's own dismiss
 * request (back press or a tap outside) and a tap on the icon. Nothing here hides the dialog. It
 * stays on screen until the caller stops composing DismissModalBar.
 */
package app.lesson.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import app.compose.text.FadingTextLabel
import app.cache.Localizer
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.R

@Composable
fun DismissModalBar(onDismissModal: () -> Unit) {
    Dialog(onDismissRequest = { onDismissModal() }) {
        // The rounded background is drawn on this Box, so the Column inside inherits the card
        // shape and colour.
        Box(
            Modifier
                .background(
                    LocalColors.current.surfaceBright,
                    RoundedCornerShape(dimensionResource(2131166040))
                )
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.grid_3))
            ) {
                // Aligned to End, which puts the close icon at the top trailing corner above the
                // message.
                ClickableIcon(
                    modifier = Modifier.align(Alignment.End),
                    onClick = { onDismissModal() }
                )

                SpacerExtraLarge()

                // Localizer is asked first, and the bundled string resource is used only when it
                // returns null.
                FadingTextLabel(
                    text = Localizer.getString(R.string.modal_treatment_dismiss)
                        ?: stringResource(R.string.modal_treatment_dismiss),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
