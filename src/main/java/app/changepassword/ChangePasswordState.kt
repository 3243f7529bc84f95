/*
 * Shows the result of a password-change attempt as one line of icon text. Success uses
 * AlternateIconText and failures use ColoredIconText. Any state not matched here draws nothing.
 */
package app.changepassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.ui.password.ChangePasswordState
import com.fullstory.instrumentation.InstrumentInjector

@Composable
fun StateContent(state: ChangePasswordState) {
    // The `is` branches read a message carried by each instance, while the bare NetworkErrorState
    // and UnknownErrorState branches match by equality with that single value.
    when(state) {
        is ChangePasswordState.PasswordChangeSuccesfullState -> {
            AlternateIconText(text = state.message)
        }
        is ChangePasswordState.BussinessErrorState  -> {
            ColoredIconText(text = "")
        }
        is ChangePasswordState.PasswordNotChangedState -> {
            ColoredIconText(text = state.message)
        }
        ChangePasswordState.NetworkErrorState -> {
            // Localizer's text wins; the compiled string resource is used only when Localizer
            // returns null, and the same rule holds for the unknown-error line.
            ColoredIconText(text = Localizer.getString(R.string.ep_password_network_error) ?: stringResource(R.string.ep_password_network_error))
        }
        ChangePasswordState.UnknownErrorState -> {
            ColoredIconText(text = Localizer.getString(R.string.ep_password_unexpected_error) ?: stringResource(R.string.ep_password_unexpected_error))
        }
       else -> {
           // This branch draws nothing, and the debug log fires on every composition that lands
           // here.
           InstrumentInjector.log_d("CPTC", "Recomposition")
       }
    }
}
