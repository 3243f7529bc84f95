package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel

/**
 * Wraps the exception in LoginFailure and emits it on loginEvents; send suspends.
 */
suspend fun LoginFailureCoroutine(
    vm: LoginViewModel,
    exception: Exception) {
    vm.loginEvents.send(LoginEvent.LoginFailure(exception))
}
