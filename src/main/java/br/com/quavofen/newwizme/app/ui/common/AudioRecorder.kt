/*
 * Records microphone audio to a file in the app's external files directory using MediaRecorder.
 * startRecording releases any earlier recorder, then creates, configures, prepares and starts a
 * new one. stopRecording stops and releases whatever player and recorder are held and clears both
 * fields, so the next startRecording begins with a fresh recorder.
 */
package br.com.quavofen.newwizme.app.ui.common

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build

class AudioRecorder (
    private val context: Context
) {

    internal var recorder: MediaRecorder? = null
    internal var player: MediaPlayer? = null

    /**
     * Builds the path from the external files directory, e.g. fileName "take1" gives
     * "<dir>/take1.mp3".
     */
    internal fun buildFilePath(
        fileName: String = "wizard_record"
    ) =
        "${context.getExternalFilesDir(null)?.absolutePath}/$fileName.mp3"

    fun startRecording(fileName: String) {
        // The recorder is stored before it is configured, so it stays referenced if preparing fails
        recorder?.release()
        recorder = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(context)
        } else MediaRecorder())
        recorder?.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(buildFilePath(fileName))

            prepare()
            start()
        }
    }

    fun stopRecording() {
        player?.stop()
        player?.release()
        player = null
        recorder?.let {
            // The field is cleared first, so a failing stop still leaves no stale recorder behind.
            recorder = null
            try {
                // stop can throw, for example when nothing was captured, and the finally block
                // still releases the recorder.
                it.stop()
            } finally {
                it.release()
            }
        }
    }

}
