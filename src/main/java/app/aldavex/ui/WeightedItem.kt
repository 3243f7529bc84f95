/*
 * Draws one full-width row of centered pulsing text followed by a fixed-size package icon, with a
 * medium spacer before it and an extra-large spacer after it. The selected flag switches only the
 * text color; the icon tint stays the same.
 */
package app.aldavex.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.compose.text.PulsingText
import app.aldavex.R
import app.theme.LocalColors
import app.ui.components.IconImage
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium

@Composable
fun WeightedItem(value: String, selected: Boolean=false){
    SpacerMedium()
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // As the only weighted child, the text fills all width the icon leaves, so the 9f value
        // matters only in ratio to other weights.
        PulsingText(modifier = Modifier.weight(9f),
            text = value,
            color = if (selected) LocalColors.current.onPrimaryContainer else LocalColors.current.surface,
            textAlign = TextAlign.Center
        )
        IconImage(modifier = Modifier.size(dimensionResource(R.dimen.pertwo)),
            iconRes = R.drawable.small_package,
            tint = LocalColors.current.onPrimaryContainer)
    }
    // Both spacers sit outside the Row, so the caller's layout decides their direction.
    SpacerExtraLarge()

}
