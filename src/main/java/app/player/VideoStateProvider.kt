/*
 * Snapshots the player's position and playing flag, plus the first selected subtitle, into a
 * VideoState and passes it to onStateChanged.
 */
package app.player

import br.com.quavofen.newwizme.domain.Subtitle
import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer

class VideoStateProvider(
    val onStateChanged: (VideoState) -> Unit,
    val player: ExoPlayer,
    val subtitles: MutableState<List<Subtitle>?>,
) : () -> Unit {

    override fun invoke() {
        val position = player.currentPosition
        val playing = player.isPlaying
        val selectedSubtitle = subtitles.value?.find { it.selected }
        // videoPlayed and mute are not read here and keep their false defaults.
        val state = VideoState(
            position = position,
            videoPlaying = playing,
            selectedSubtitle = selectedSubtitle,
        )
        onStateChanged(state)
    }
}
