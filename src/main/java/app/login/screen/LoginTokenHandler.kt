/*
 * Emits a LoginSuccess event for a received access token from a coroutine in scope, because
 * sending on loginEvents suspends.
 */
package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginTokenHandler(
    private val scope: CoroutineScope,
    private val vm: LoginViewModel
) : (String) -> Unit {
    override operator fun invoke(accessToken: String) {
        scope.launch {
            LoginSuccessCoroutine(vm, accessToken)
        }
    }
}
