package achievements.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.fullstory.compose.fsUnmask
import java.util.Locale
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.theme.LocalDialogColors as LocalAppColors
import app.theme.secondaryText

/**
 * Displays a generic modal confirmation dialog with customizable actions and text.
 *
 * This method creates an [AlertDialog] with the specified title, subtitle, and buttons for
 * cancel and confirm actions. Dismiss requests are ignored.
 *
 * @param title The main title displayed in the dialog.
 * @param subtitle The additional description or message to be displayed below the title.
 * @param cancelText The text displayed on the cancel button in the dialog.
 * @param confirmText The text displayed on the confirm button in the dialog.
 * @param onCancelClick A callback to the action triggered when the cancel button is clicked.
 * @param onConfirmClick A callback to the action triggered when the confirm button is clicked.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    subtitle: String,
    cancelText: String,
    confirmText: String,
    onCancelClick: Function0<Unit>,
    onConfirmClick: Function0<Unit>
) {
    // onDismissRequest is a no-op, so outside taps and back presses leave the dialog open. Only
    // the button callbacks can lead the caller to stop showing it.
    AlertDialog(
        onDismissRequest = NoOpActionA,
        confirmButton = {
            TextButton(remember(onConfirmClick) { { onConfirmClick() } }) {
                // Uppercasing uses the device's default locale, so the label can differ by locale.
                // For example, "i" becomes a dotted capital under Turkish rules.
                FadingTextLabel(
                    text = confirmText.uppercase(Locale.getDefault()),
                    color = LocalAppColors.current.onSurface
                )
            }
        },
        dismissButton = {
            TextButton(remember(onCancelClick) { { onCancelClick() } }) {
                FadingTextLabel(
                    text = cancelText.uppercase(Locale.getDefault()),
                    color = LocalAppColors.current.onSurface
                )
            }
        },
        title = { FadingTextLabel(text = title) },
        text = { LinkTextLabel(text = subtitle, color = LocalAppColors.current.secondaryText) },
        shape = AppShapes.dialog,
        backgroundColor = LocalAppColors.current.surface,
        modifier = Modifier.fsUnmask().padding(horizontal = dimensionResource(2131165452))
    )
}

/**
 * Displays a dialog with a confirmation prompt and two buttons.
 *
 * This method creates an [AlertDialog] with the specified properties.
 * It allows customization of the dialog's title and button texts, and it takes two callback lambdas for handling button click events.
 *
 * The onDismissRequest callback is NoOpActionB, so dismiss requests are ignored.
 *
 * @param title The title that will be displayed at the top of the dialog.
 * @param cancelText The text that will be displayed on the cancel button.
 * @param confirmText The text that will be displayed on the confirm button.
 * @param onCancelClick The action that will be executed when the cancel button is clicked.
 * @param onConfirmClick The action that will be executed when the confirm button is clicked.
 */
@Composable
fun SimpleConfirmationDialog(
    title: String,
    cancelText: String,
    confirmText: String,
    onCancelClick: Function0<Unit>,
    onConfirmClick: Function0<Unit>
) {
    // Same as ConfirmationDialog but with no body text. Dismiss requests again go to a no-op, so
    // only the buttons act.
    AlertDialog(
        onDismissRequest = NoOpActionB,
        confirmButton = {
            TextButton(remember(onConfirmClick) { { onConfirmClick() } }) {
                // Like the cancel label, this is uppercased under the default locale and can
                // differ between devices.
                FadingTextLabel(
                    text = confirmText.uppercase(Locale.getDefault()),
                    color = LocalAppColors.current.onSurface
                )
            }
        },
        dismissButton = {
            TextButton(remember(onCancelClick) { { onCancelClick() } }) {
                FadingTextLabel(
                    text = cancelText.uppercase(Locale.getDefault()),
                    color = LocalAppColors.current.onSurface
                )
            }
        },
        title = { FadingTextLabel(text = title) },
        shape = AppShapes.dialog,
        backgroundColor = LocalAppColors.current.surface,
        modifier = Modifier.fsUnmask().padding(horizontal = dimensionResource(2131165452))
    )
}
