/*
 * Turns a reported exception into a LoginFailure event, launching in the given scope because
 * sending on loginEvents suspends.
 */
package app.login.screen

import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginErrorHandler(
    private val scope: CoroutineScope,
    private val vm: LoginViewModel
) : (Exception) -> Unit {
    override operator fun invoke(exception: Exception) {
        scope.launch {
            LoginFailureCoroutine(vm, exception)
        }
    }
}
