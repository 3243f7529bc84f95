/*
 * Shows a modal dialog with a close icon at the top right, a centered image and a centered
 * message. The caller's onCloseClick runs both when the system asks to dismiss (back press or a
 * tap outside) and when the close icon is tapped. Either way, the caller must stop composing
 * CloseableDialog to hide it. The message first tries Localizer and falls back to the bundled
 * string resource.
 */
package app.lesson.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.cache.Localizer
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalAssets
import app.theme.dialogImage
import app.theme.LocalColors
import app.ui.components.ClickableIcon
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerExtraLarge
import app.ui.text.BoundedText

@Composable
fun CloseableDialog(onCloseClick: () -> Unit) {
    // Dismissing only calls onCloseClick, so the dialog stays on screen until the caller removes
    // it from composition.
    Dialog(onDismissRequest = onCloseClick) {
        // Padding comes before background, so the horizontal padding leaves a margin outside the
        // surface-colored dialog shape instead of being filled by it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.screen_padding))
                .background(LocalColors.current.surface, AppShapes.dialog)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.screen_padding)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The column centers its children, so this End alignment moves just the close icon
                // to the right edge.
                ClickableIcon(
                    modifier = Modifier.align(Alignment.End),
                    onClick = onCloseClick
                )
                // A null contentDescription marks the image as decorative, so accessibility
                // services skip it.
                Image(
                    modifier = Modifier.size(dimensionResource(R.dimen.list_height)),
                    painter = painterResource(LocalAssets.current.dialogImage()),
                    contentDescription = null
                )
                SpacerMedium()
                // Localized override first, bundled resource as fallback
                BoundedText(
                    text = Localizer.getString(R.string.correct_answer)
                        ?: stringResource(R.string.correct_answer),
                    textAlign = TextAlign.Center
                )
                // Stacking a medium and an extra-large spacer leaves a larger gap below the text
                // than above it.
                SpacerMedium()
                SpacerExtraLarge()
            }
        }
    }
}
