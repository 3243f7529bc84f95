/*
 * A closed set of upload button states, which lets a `when` over them be exhaustive without else.
 */
package app.recording

sealed interface UploadButtonState {
    object Idle : UploadButtonState
    object Disabled : UploadButtonState
    object Uploading : UploadButtonState
    object Success : UploadButtonState
    object Failure : UploadButtonState
}
