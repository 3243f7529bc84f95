package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel

/**
 * Wraps the token in LoginSuccess and emits it on loginEvents; emit suspends.
 */
suspend fun LoginSuccessCoroutine(vm: LoginViewModel, accessToken: String) {
    vm.loginEvents.emit(LoginEvent.LoginSuccess(accessToken))
}
