/*
 * Shows one padded LinkTextLabel whose text comes from Localizer, in the current LocalColors
 * onSurfaceVariant colour.
 */
package app.offline.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.theme.LocalColors
import br.com.quavofen.newwizme.R

/**
 * One line above the downloaded units telling that they open without a connection.
 */
@Composable
fun OfflineDownloadHint() {
    // Localizer.getString can yield null; the elvis then reads the same key from the app's own
    // string resources.
    LinkTextLabel(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_large)),
        text = Localizer.getString(R.string.learning_tabs_my_downloads_title)
            ?: stringResource(R.string.learning_tabs_my_downloads_title),
        color = LocalColors.current.onSurfaceVariant
    )
}
