/*
 * A MediaPlayer callback that sets readyState to true once preparation finishes; it ignores the
 * player passed in.
 */
package app.audioplayer

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

class PreparedListener(private val readyState: MutableState<Boolean>) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mp: MediaPlayer?) {
        readyState.value = true
    }
}
