/*
 * Draws the login form as one centered column: a user field with a tooltip, a password field, an
 * error line and a forgot-password label. Each label is read from Localizer first and falls back
 * to the bundled string resource when Localizer returns null. The text values and the enabled and
 * error flags all come from the caller, and edits go back through the two callbacks, so the caller
 * owns the field state.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.text.PlainText
import app.theme.LocalColors
import app.compose.text.PulsingText
import ui.textfield.PasswordInputField
import ui.textfield.TooltipTextField

object LoginForm {

    /**
     * The form keeps no state of its own: userText and passwordText are shown as given, so the
     * fields only change when the caller updates them after onUserValue or onPasswordValue fires.
     * showError sets both the user field's error state and whether errorText is shown.
     */
    @Composable
    fun showLoginForm(
        modifier: Modifier = Modifier,
        isEnabled: Boolean,
        userText: String,
        passwordText: String,
        errorText: String,
        showError: Boolean,
        onUserValue: (String, Boolean) -> Unit,
        onPasswordValue: (String, Boolean) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //User Entry Field
            TooltipTextField(
                title = Localizer.getString(R.string.text_user) ?: stringResource(id = R.string.text_user),
                text = userText,
                enabled = isEnabled,
                placeholder = "",
                tooltip = Localizer.getString(R.string.text_user_tool_tip) ?: stringResource(id = R.string.text_user_tool_tip),
                isError = showError,
                textError = Localizer.getString(R.string.text_user_error) ?: stringResource(id = R.string.text_user_error),
                onTextChange = onUserValue
            )

            //Password Entry Field
            PasswordInputField.drawPasswordInputField(
                title = Localizer.getString(R.string.text_password) ?: stringResource(id = R.string.text_password),
                text = passwordText,
                enabled = isEnabled,
                isEditable = true,
                hint = "",
                textError = Localizer.getString(R.string.text_password) ?: stringResource(id = R.string.text_password),
                onTextChange = onPasswordValue
            )

            //Error messages display
            if (showError) {
                // The else branch still draws a PulsingText with empty text, so the column holds a
                // PulsingText in both cases.
                PulsingText(text = errorText, color = LocalColors.current.onErrorContainer)
            } else
                PulsingText(text = "")

            PlainText(text = Localizer.getString(R.string.text_forgot_password) ?: stringResource(id = R.string.text_forgot_password),
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.forgotPasswordPadding)))

        }
    }
}
