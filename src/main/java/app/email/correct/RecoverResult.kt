package app.email.correct

/**
 * Failure means the user left; request errors become screen state, not results.
 */
sealed interface RecoverResult {
    // Sent after the password recovery request went through
    object Success : RecoverResult

    // Sent when the user closes the screen to go back to login
    object Failure : RecoverResult
}
