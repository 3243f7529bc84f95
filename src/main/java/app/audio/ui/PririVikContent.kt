/*
 * Lays out an audio container's items in a top-aligned column between a large leading spacer and
 * an extra-large trailing spacer, wiring each row's click to the shared callback with that row's
 * item.
 */
package app.audio.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import br.com.quavofen.newwizme.domain.AudioContainer
import br.com.quavofen.newwizme.domain.PririVikItem

@Composable
internal fun PririVikContent(
  container: AudioContainer,
  onItemClick: (PririVikItem) -> Unit
) {
  val verticalArrangement = Arrangement.Top
  val modifier = Modifier
  Column(
    modifier = modifier,
    verticalArrangement = verticalArrangement
  ) {
    SpacerLarge()
    val audios = container.audios
    // One row per audio in list order; an empty list leaves only the two spacers.
    audios.forEach { audio ->
      val clickHandler = AudioItemClick(onItemClick, audio)
      // Each row gets its own AudioItemClick, so the callback receives the item of the row that
      // was tapped.
      AudioItem(
        audio = audio,
        onAudioClick = { clickHandler() }
      )
    }
    SpacerExtraLarge()
  }
}
