/*
 * Two dialogs for offline downloads, with every text taken from the Localizer first and from the
 * bundled string resource of the same id when Localizer.getString returns null.
 * DeleteDownloadDialog sends its two buttons to separate callbacks, so only the confirm button
 * leads to deletion.
 */
package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import achievements.ui.ConfirmationDialog
import achievements.ui.SimpleConfirmationDialog
import app.cache.Localizer
import br.com.quavofen.newwizme.R

/**
 * Asks before a downloaded unit is deleted. The Localizer string wins over the bundled one.
 */
@Composable
fun DeleteDownloadDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Cancel goes to onDismiss and delete goes to onConfirm. This simple variant takes no
    // subtitle, so the title alone explains the action.
    SimpleConfirmationDialog(
        title = Localizer.getString(R.string.modal_offline_exercises_delete_download_title)
            ?: stringResource(R.string.modal_offline_exercises_delete_download_title),
        cancelText = Localizer.getString(R.string.modal_offline_exercises_cancel_button)
            ?: stringResource(R.string.modal_offline_exercises_cancel_button),
        confirmText = Localizer.getString(R.string.modal_offline_exercises_delete_download_delete_button)
            ?: stringResource(R.string.modal_offline_exercises_delete_download_delete_button),
        onCancelClick = onDismiss,
        onConfirmClick = onConfirm,
    )
}

/**
 * Tells that a download failed for lack of storage; both buttons only close the dialog.
 */
@Composable
fun NotEnoughSpaceDialog(
    onDismiss: () -> Unit,
) {
    // Unlike the delete dialog, this one adds a subtitle from the description string. Its cancel
    // label is the same resource the delete dialog uses.
    ConfirmationDialog(
        title = Localizer.getString(R.string.modal_offline_exercises_no_memory_available_title)
            ?: stringResource(R.string.modal_offline_exercises_no_memory_available_title),
        subtitle = Localizer.getString(R.string.modal_offline_exercises_no_memory_available_description)
            ?: stringResource(R.string.modal_offline_exercises_no_memory_available_description),
        cancelText = Localizer.getString(R.string.modal_offline_exercises_cancel_button)
            ?: stringResource(R.string.modal_offline_exercises_cancel_button),
        confirmText = Localizer.getString(R.string.modal_offline_exercises_no_memory_available_view_downloads_button)
            ?: stringResource(R.string.modal_offline_exercises_no_memory_available_view_downloads_button),
        onCancelClick = onDismiss,
        onConfirmClick = onDismiss,
    )
}
