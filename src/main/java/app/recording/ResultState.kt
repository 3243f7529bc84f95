/*
 * Closed set of three singleton outcomes: idle, success and failure.
 */
package app.recording

sealed class ResultState {
    object ResultStateIdle : ResultState()
    object ResultStateSuccess : ResultState()
    object ResultStateFailure : ResultState()
}
