/*
 * Lays out a centred row of playback buttons: three rounded speed buttons labelled 0.5x, 1x and
 * 1.5x, with rewind and forward icons on either side only while playing is true. The composable
 * holds no state; each button just calls its matching lambda, so the caller carries out speed
 * changes and seeking. Spacers fix the gaps: medium ones beside the seek icons and large ones
 * between the speed buttons.
 */
package app.audioplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.res.painterResource
import br.com.quavofen.newwizme.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText

@Composable
fun PlaybackControls(
    playing: Boolean,
    onNormalPlayClick: () -> Unit,
    onSlowPlayClick: () -> Unit,
    onFastPlayClick: () -> Unit,
    onRewindClick: () -> Unit,
    onForwardClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Seek buttons are only shown while playing
        if (playing) {
            IconButton(onClick = onRewindClick) {
                Icon(painter = painterResource(R.drawable.ic_arrow_back), contentDescription = null)
            }
            SpacerMedium()
        }

        // The slow and fast buttons share one size resource and the 1x button uses another. All
        // three clip to the same corner radius before the background is drawn, so the fill takes
        // the rounded shape.
        IconButton(
            onClick = onSlowPlayClick,
            modifier = Modifier
                .size(dimensionResource(2131165270))
                .clip(RoundedCornerShape(dimensionResource(2131166040)))
                .background(LocalColors.current.secondary),
        ) {
            BoundedText(
                text = "0.5x",
                maxLines = 1,
            )
        }

        // Large gaps separate the speed buttons, so they stay spaced apart whether or not the seek
        // icons are shown.
        SpacerLarge()

        IconButton(
            onClick = onNormalPlayClick,
            modifier = Modifier
                .size(dimensionResource(2131165269))
                .clip(RoundedCornerShape(dimensionResource(2131166040)))
                .background(LocalColors.current.secondary),
        ) {
            BoundedText(
                text = "1x",
                maxLines = 1,
            )
        }

        SpacerLarge()

        IconButton(
            onClick = onFastPlayClick,
            modifier = Modifier
                .size(dimensionResource(2131165270))
                .clip(RoundedCornerShape(dimensionResource(2131166040)))
                .background(LocalColors.current.secondary),
        ) {
            BoundedText(
                text = "1.5x",
                maxLines = 1,
            )
        }

        // Uses the same check as the leading block, so both seek buttons appear or disappear
        // together and the row stays symmetric.
        if (playing) {
            SpacerMedium()
            IconButton(onClick = onForwardClick) {
                Icon(painter = painterResource(R.drawable.ic_arrow_forward), contentDescription = null)
            }
        }
    }
}
