/*
 * Chooses toast content for a LoginState. An Error shows its own message, while Completed and
 * Dismissed show localized success or welcome text with a string-resource fallback. Any other
 * state draws nothing and only writes a debug log.
 */
package app.login

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.login.screen.LoginState
import app.sync.ui.ColoredIconText
import com.fullstory.instrumentation.InstrumentInjector

object LoginToast {
    val LOG_TAG = "LoginToast"

    @Composable
    fun showToast(state: LoginState){
        when(state){
            is LoginState.Error -> ColoredIconText(text = state.message)
            LoginState.Completed -> ColoredIconText(text = Localizer.getString(R.string.text_login_success) ?: stringResource(id = R.string.text_login_success))
            LoginState.Dismissed -> ColoredIconText(text = Localizer.getString(R.string.text_welcome) ?: stringResource(id = R.string.text_welcome))
            else -> InstrumentInjector.log_d(LOG_TAG, "State not support for Toast component")
        }
    }
}
