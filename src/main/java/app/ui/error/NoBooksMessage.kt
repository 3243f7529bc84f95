/*
 * Shows the unavailable-book dialog through MessageDialog, with title and text from
 * Localizer.getString2 and the string resources as fallback.
 */
package app.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import br.com.quavofen.newwizme.R

/**
 * Tells the user that no book is available; accepting runs onAccept.
 */
@Composable
fun NoBooksMessage(onAccept: () -> Unit) {
    // With showDismiss false, onAccept is the only callback handed to the dialog.
    MessageDialog.show(
        title = Localizer.getString2(R.string.commons_app_error_book_not_available_title)
            ?: stringResource(R.string.commons_app_error_book_not_available_title),
        message = Localizer.getString2(R.string.commons_app_error_book_not_available_description)
            ?: stringResource(R.string.commons_app_error_book_not_available_description),
        showDismiss = false,
        onConfirm = onAccept
    )
}
