/*
 * An effect result for AudioPlayer that stops and releases the given MediaPlayer when its effect
 * leaves composition, then logs it.
 */
package app.audioplayer

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import com.fullstory.instrumentation.InstrumentInjector

class PlayerDisposable(
    private val player: MediaPlayer
) : DisposableEffectResult {

    override fun dispose() {
        player.stop()
        player.release()

        InstrumentInjector.log_d("AudioPlayer", "AudioPlayer disposed")
    }

}
