package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel

/**
 * Wraps the token in LoginSuccess and emits it on loginEvents; send suspends.
 */
suspend fun LoginSuccessCoroutine(vm: LoginViewModel, accessToken: String) {
    vm.loginEvents.send(LoginEvent.LoginSuccess(accessToken))
}
