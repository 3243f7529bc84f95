/*
 * Draws a play or pause icon for an audio entry, showing pause only when the container is both
 * selected and playing, with a matching localized content description.
 */
package app.audio.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AudioContainer

@Composable
internal fun AudioStateIcon(container: AudioContainer) {
  // Selected but paused, or playing but unselected, both show the play icon.
  val selectedAudio = container.isSelected && container.isPlaying
  val modifier = Modifier.size(dimensionResource(R.dimen.view_size_26))
  val tint = LocalColors.current.scrim
  val iconRes = if (selectedAudio) {
    R.drawable.white_pause
  } else {
    R.drawable.white_play
  }
  val iconPainter = painterResource(iconRes)
  val iconContentDescription = if (selectedAudio) {
    // Prefers the Localizer's string and falls back to the bundled resource when it returns null.
    Localizer.getString(R.string.cdAudioOnList)
      ?: stringResource(R.string.cdAudioOnList)
  } else {
    Localizer.getString(R.string.cdAudioOffList)
      ?: stringResource(R.string.cdAudioOffList)
  }
  Icon(
    painter = iconPainter,
    contentDescription = iconContentDescription,
    modifier = modifier,
    tint = tint
  )
}
