/*
 * Sends a password recovery request and reports the outcome. Success goes out as an event with the
 * state untouched. A NetworkException sets ShowNoInternetConnection, and any other exception sets
 * ShowServerError.
 */
package app.email.correct

import br.com.quavofen.newwizme.app.ui.login.forgotPassword.ForgotPasswordViewModel
import br.com.quavofen.newwizme.app.data.server.NetworkException
import app.email.correct.EmailState.ShowNoInternetConnection
import app.email.correct.EmailState.ShowServerError

suspend fun RecoverPasswordAction(model: ForgotPasswordViewModel, email: String) {
    try {
        model.repository.preferences.dataSource.doForgotPassword(email)
        model.events.send(RecoverResult.Success)

    } catch (e: NetworkException) {
        model.mutableState.value = ShowNoInternetConnection(email)
    } catch (e: Exception) {
        model.mutableState.value = ShowServerError(email)
    }
}
