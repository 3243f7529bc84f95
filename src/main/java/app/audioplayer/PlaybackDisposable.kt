/*
 * An effect result that, when disposed, stops and releases the MediaPlayer held in playerState,
 * then sets playingState to false so observers see that playback ended, and logs the disposal.
 */
package app.audioplayer

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.fullstory.instrumentation.InstrumentInjector

class PlaybackDisposable(
    private val playerState: MutableState<MediaPlayer>,
    private val playingState: MutableState<Boolean>,
) : DisposableEffectResult {

    override fun dispose() {
        playerState.value.stop()
        playerState.value.release()

        playingState.value = false

        InstrumentInjector.log_d("AudioPlayer", "AudioPlayer disposed")
    }

}
