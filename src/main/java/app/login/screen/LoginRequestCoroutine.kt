/*
 * Builds a LoginRequest2 from the current text of both states and suspends until loginEvents
 * accepts it.
 */
package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import androidx.compose.runtime.MutableState

suspend fun LoginRequestCoroutine(
    vm: LoginViewModel,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>
) {
    vm.loginEvents.send(LoginEvent.LoginRequest2(usernameState.value, passwordState.value))
}
