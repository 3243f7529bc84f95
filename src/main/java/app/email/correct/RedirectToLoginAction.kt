/*
 * Sends Failure, so the collector calls onLoginClick with false.
 */
package app.email.correct

import br.com.quavofen.newwizme.app.ui.login.forgotPassword.ForgotPasswordViewModel

suspend fun RedirectToLoginAction(model: ForgotPasswordViewModel) {
    model.events.send(RecoverResult.Failure)
}
