/*
 * Manages uploading and scoring of a spoken recording for an exercise screen. screenState follows
 * the upload from Idle through Paused to a success, reset or error state, while scoreState and
 * progress carry the action control and an integer the screen shows. Subscription changes apply
 * only when the exercise is not restricted and the session's subscription type is not freemium.
 * uploadFile first turns the recorded file into a URL. When reference text is given, it then
 * scores the recording by a route that depends on the course language.
 */
package br.com.quavofen.newwizme.app.ui.exercise.recording

import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import br.com.quavofen.newwizme.app.data.database.SessionManager
import app.offline.ConfigHolder
import app.offline.GetUseCase7
import app.offline.TextReader
import app.products.ProductCodes
import app.recording.ActionState
import app.recording.ResultState
import app.recording.UploadState
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.app.data.server.NetworkException
import exceptions.NotSupportAudioException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AudioRecorderViewModel(
    private val recordingRepository: TextReader,
    private val scoringRepository: ConfigHolder,
    private val uploadRepository: GetUseCase7,
    private val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    internal val screenState = MutableStateFlow<UploadState>(UploadState.UploadStateIdle)
    internal val recordingState = MutableStateFlow<ResultState>(ResultState.ResultStateFailure)
    private val scoreState = MutableStateFlow<ActionState>(ActionState.ActionIdle)
    /**
     * A Compose MutableIntState, so composables that read intValue recompose on each change.
     */
    internal val progress: MutableIntState = mutableIntStateOf(0)

    val screenStateFlow: StateFlow<UploadState> = screenState.asStateFlow()
    val scoreStateFlow: StateFlow<ActionState> = scoreState.asStateFlow()
    val recordingStateFlow: StateFlow<ResultState> = recordingState.asStateFlow()

    /**
     * For restricted or freemium users this does nothing, and both states keep their current
     * values.
     */
    fun checkSubscription(isRestricted: Boolean) {
        if (!isRestricted && !ProductCodes.isFreemium(sessionManager.getSubscriptionType())) {
            screenState.value = UploadState.UploadStateStopped
            scoreState.value = ActionState.ActionBusy
        }
    }

    fun updateProgress(value: Int, isRestricted: Boolean) {
        if (!isRestricted && !ProductCodes.isFreemium(sessionManager.getSubscriptionType())) {
            // A negative value leaves progress unchanged and calls checkSubscription, which passes
            // the same test again, so -1 always ends in Stopped and Busy.
            if (value >= 0) {
                progress.intValue = value
            } else {
                checkSubscription(isRestricted)
            }
        }
    }

    fun startRecording() {
        screenState.value = UploadState.UploadStateStarted
        scoreState.value = ActionState.ActionDone
    }

    fun resetScore() {
        scoreState.value = ActionState.ActionIdle
    }

    fun uploadFile(filePath: Uri?, text: String, languageCourse: String) {
        // Set before launching, so the screen shows the paused state at once while the upload runs
        // in the background.
        screenState.value = UploadState.UploadStatePaused

        launch {
            try {
                // Spanish recordings are scored from the uploaded file's URL
                if (languageCourse == "es") {
                    val url = recordingRepository(filePath!!)
                    // Empty text means upload only: the URL is reported with no scoring.
                    if (text.isEmpty()) {
                        screenState.value = UploadState.SuccessUploadState(url = url)
                    } else {
                        // Here scoring uses the text, the uploaded file's URL and the course code.
                        val scoring = uploadRepository(
                            text,
                            url,
                            languageCourse
                        )

                        screenState.value = UploadState.SuccessCheckingState(
                            scoring = scoring,
                            url = url,
                            textAudio = text
                        )
                    }
                } else {
                    val url = recordingRepository(filePath!!)
                    if (text.isEmpty()) {
                        screenState.value = UploadState.SuccessUploadState(url = url)
                    } else {
                        // Other courses are scored from the local file and the text; the uploaded
                        // URL is still reported with the result.
                        val scoring = scoringRepository(
                            filePath,
                            text
                        )

                        screenState.value = UploadState.SuccessCheckingState(scoring = scoring, url = url)
                    }
                }
            } catch (e: NotSupportAudioException) {
                // A null message sets no state, so the screen stays in the paused state.
                e.message?.run {
                    screenState.value = UploadState.ErrorNotSupportAudioState(
                        message = this
                    )
                }
            } catch (e: NetworkException) {
                // Network failures send the screen back to the reset state instead of showing an
                // error message.
                screenState.value = UploadState.UploadStateReset
            } catch (e: Exception) {
                e.message?.run {
                    screenState.value = UploadState.ErrorUpdateState(
                        message = this
                    )
                }
            }
        }
    }
}
