package app.learning.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.DownloadStatus
import br.com.quavofen.newwizme.domain.LearningResourceType

/**
 * The download button of a unit card: one icon per status, a spinner while downloading. Every
 * status passes the tap to onClick, which decides between download, cancel and the unit sheet.
 */
@Composable
fun DownloadStatusIndicator(status: DownloadStatus, onClick: () -> Unit) {
    val colors = LocalColors.current
    val iconSize = dimensionResource(R.dimen.md_size)
    IconButton(onClick = onClick, modifier = Modifier.size(dimensionResource(R.dimen.ClickableIconPadding))) {
        when (status) {
            DownloadStatus.NOT_DOWNLOADED ->
                Icon(painterResource(R.drawable.ic_chevron_down), null, Modifier.size(iconSize), colors.primary)
            DownloadStatus.DOWNLOADING ->
                CircularProgressIndicator(Modifier.size(iconSize), color = colors.primary)
            DownloadStatus.DOWNLOADED ->
                Icon(painterResource(R.drawable.ic_check_circle_purple), null, Modifier.size(iconSize), colors.primary)
            DownloadStatus.ERROR ->
                Icon(painterResource(R.drawable.ic_resource_error), null, Modifier.size(iconSize), colors.error)
        }
    }
}

/**
 * No resource type has a label icon of its own in this build, so lesson blocks show their label
 * alone.
 */
val LearningResourceType.textDrawable: Int?
    get() = null
