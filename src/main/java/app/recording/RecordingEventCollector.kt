/*
 * Handles each RecordingEvent collected from the view model by acting on the shared AudioRecorder,
 * launching a follow-up coroutine on the view model, saving an answer, or replacing the
 * ButtonState that the screen reads. Playback and recording share that one recorder object:
 * playback reuses a single player and resets it before loading another file, while stop releases
 * the recorder and clears its reference. Play completions and uploads continue through
 * viewModel.launch, so emit returns before they finish.
 */
package app.recording

import android.media.MediaPlayer
import android.net.Uri

import androidx.compose.runtime.MutableState

import app.recording.RecordingEvent.EventCancel
import app.recording.RecordingEvent.EventClear
import app.recording.RecordingEvent.EventIdle
import app.recording.RecordingEvent.EventReset
import app.recording.RecordingEvent.EventStop
import app.recording.RecordingEvent.PlayItem
import app.recording.RecordingEvent.RecordItem
import app.recording.RecordingEvent.UploadComplete
import app.recording.RecordingEvent.UploadItem

import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import br.com.quavofen.newwizme.app.ui.common.MediaCompletionListener
import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.SlideAnswer

import java.io.File

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * [RecordingEventCollector] is responsible for collecting [RecordingEvent] emitted.
 * This is being collected by the [RecordingExerciseScreen] and executed per request.
 */
class RecordingEventCollector(
    private val audioRecorderManager: AudioRecorder,
    private val viewModel: RecordingExerciseViewModel,
    private val onSaveAnswer: (SlideAnswer) -> Unit,
    private val buttonState: MutableState<ButtonState>
) : FlowCollector<RecordingEvent> {
    /**
     * Flow collection calls emit one value at a time, so each event is handled in the order it was
     * emitted and this branch finishes before the next event is handled.
     */
    override suspend fun emit(value: RecordingEvent) {
        when (value) {
            EventIdle -> {
                audioRecorderManager.stopRecording()
                buttonState.value = ButtonState(EventIdle)
            }
            is PlayItem -> {
                val audioFilePath = audioRecorderManager.buildFilePath(value.item.id)
                // If no file exists yet for the item's id, for example for an item that was never
                // recorded, the event does nothing.
                if (File(audioFilePath).exists()) {
                    // The player is created on first use, and later plays reset it first because
                    // MediaPlayer accepts a new data source only from its idle state.
                    if (audioRecorderManager.player == null) {
                        audioRecorderManager.player = MediaPlayer()
                    } else {
                        audioRecorderManager.player?.reset()
                    }
                    audioRecorderManager.player?.setDataSource(audioFilePath)
                    // prepare is synchronous, so the collecting coroutine waits here until the
                    // file is ready to play.
                    audioRecorderManager.player?.prepare()
                    audioRecorderManager.player?.start()
                    audioRecorderManager.player?.setOnCompletionListener(
                        MediaCompletionListener {
                            // The completion callback is not a coroutine, so the follow-up runs on
                            // the view model, using the item and the playNext flag captured from
                            // this event.
                            viewModel.launch {
                                audioListeningCompleteCoroutine(
                                    viewModel,
                                    value.item,
                                    value.playNext
                                )
                            }
                        }
                    )
                }
            }
            is RecordItem -> {
                audioRecorderManager.stopRecording()
                audioRecorderManager.startRecording(value.item.id)
            }
            EventStop -> {
                // Unlike EventCancel, this branch stops and releases the recorder field directly
                // and then nulls the reference.
                audioRecorderManager.recorder?.stop()
                audioRecorderManager.recorder?.release()
                audioRecorderManager.recorder = null
            }
            EventCancel -> {
                audioRecorderManager.stopRecording()
            }
            is UploadItem -> {
                audioRecorderManager.stopRecording()
                val fileUri =
                    Uri.parse(audioRecorderManager.buildFilePath(value.item.id))
                // The upload reads the same id-based path that playback uses, and it runs on the
                // view model so that emit returns at once.
                viewModel.launch { updateFileCoroutine(viewModel, value.item, fileUri) }
            }
            is UploadComplete -> {
                // Each uploaded item becomes a COMPLETED ChoiceAnswer carrying its generatedUrl,
                // and all of them go under one COMPLETED SlideAnswer; for example, two items give
                // one SlideAnswer holding two entries.
                onSaveAnswer(
                    SlideAnswer(
                        slideStatus = AnswerStatus.COMPLETED,
                        answers = value.items.map {
                            ChoiceAnswer(
                                it.id,
                                null,
                                AnswerStatus.COMPLETED,
                                it.generatedUrl
                            )
                        }
                    )
                )
            }
            // Clear and Reset only replace the button state; the screen shows a label for each of
            // them, while Idle shows none.
            EventClear -> {
                buttonState.value = ButtonState(EventClear)
            }
            EventReset -> {
                buttonState.value = ButtonState(EventReset)
            }
        }
    }
}
