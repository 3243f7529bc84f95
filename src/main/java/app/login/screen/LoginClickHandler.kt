/*
 * Turns a click into a login request. The username and password state values are read inside the
 * launched coroutine, so it sends whatever they hold at that moment, not a snapshot taken when the
 * handler was built.
 */
package app.login.screen

import androidx.compose.runtime.MutableState
import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginClickHandler(
    private val scope: CoroutineScope,
    private val vm: LoginViewModel,
    private val usernameState: MutableState<String>,
    private val passwordState: MutableState<String>
) : () -> Unit {
    override operator fun invoke() {
        // send is suspending, so it needs a coroutine launched in scope.
        scope.launch {
            LoginRequestCoroutine(vm, usernameState, passwordState)
        }
    }
}
