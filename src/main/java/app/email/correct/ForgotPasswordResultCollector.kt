/*
 * Maps each recovery result to onLoginClick: Success passes true, Failure false.
 */
package app.email.correct

fun ForgotPasswordResultCollector(result: RecoverResult, onLoginClick: (Boolean) -> Unit) {
    when (result) {
        RecoverResult.Success -> onLoginClick(true)
        RecoverResult.Failure -> onLoginClick(false)
    }
}
