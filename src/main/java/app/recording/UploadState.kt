/*
 * Closed set of upload states: phases without data are singletons, while the finished, success and
 * error states are data classes carrying a file path, URL, scoring or message.
 */
package app.recording

import br.com.quavofen.newwizme.domain.Scoring

sealed class UploadState {
    object UploadStateIdle : UploadState()
    object UploadStateStarted : UploadState()
    object UploadStateUploading: UploadState()
    data class UploadStateFinished(val filePath: String): UploadState()
    object UploadStatePaused: UploadState()
    data class SuccessUploadState(val url: String): UploadState()
    object UploadStateCancelled: UploadState()
    /**
     * attempt and textAudio default to null, so this state can be built from scoring and url
     * alone.
     */
    data class SuccessCheckingState(val scoring: Scoring, val url: String, val attempt: Int? = null, val textAudio: String? = null): UploadState()
    data class ErrorUpdateState(val message: String): UploadState()
    data class ErrorNotSupportAudioState(val message: String): UploadState()
    object UploadStateReset: UploadState()
    object UploadStateStopped: UploadState()
    object UploadStateReady: UploadState()
}
