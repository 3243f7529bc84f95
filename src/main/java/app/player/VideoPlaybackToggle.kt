package app.player

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.ExoPlayer

class VideoPlaybackToggle(
    val player: ExoPlayer,
    val onToggled: () -> Unit,
    val wasEnded: MutableState<Boolean>,
    val muted: MutableState<Boolean>,
    val playing: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // An ended video starts over from the beginning
        if (wasEnded.value) {
            // The ended branch always passes true to setPlayWhenReady, whatever the muted state
            // holds.
            player.seekTo(0)
            player.setPlayWhenReady(true)
        } else {
            // Passes setPlayWhenReady the inverse of the current muted value, read before muted is
            // overwritten below.
            val muteRequested = !muted.value
            player.setPlayWhenReady(muteRequested)
        }
        muted.value = value
        playing.value = value
        onToggled()
    }
}
