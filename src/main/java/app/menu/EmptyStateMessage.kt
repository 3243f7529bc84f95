/*
 * Lays out a full-width column, padded top and bottom by the large padding resource, with the
 * title above a PulsingText subtitle in the theme's onSurfaceVariant colour.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.text.PaddedText
import app.compose.text.PulsingText
import app.ui.spacer.SpacerSmall
import app.ui.theme.AppTheme
import br.com.quavofen.newwizme.R

/**
 * A centred title over a secondary line, for lists that have nothing to show.
 */
@Composable
fun EmptyState(title: String, subtitle: String) {
    // fillMaxWidth lets CenterHorizontally centre the children across the whole screen width
    // instead of within the widest child.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.padding_large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // TextAlign.Center also centres each wrapped line of a long title.
        PaddedText(text = title, textAlign = TextAlign.Center)
        SpacerSmall()
        PulsingText(
            text = subtitle,
            color = AppTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
