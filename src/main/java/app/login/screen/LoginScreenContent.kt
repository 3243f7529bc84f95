/*
 * Lays out the login screen as a scrolling column: a back arrow, a prompt, an optional
 * reset-password link and the login form. All screen state lives in MutableState holders passed in
 * by the caller. The form reads them on each recomposition and writes back through
 * UsernameChangeHandler and PasswordChangeHandler. Callbacks are wrapped in adapters held with
 * remember, so the same instances survive recomposition until their keys change.
 */
package app.login.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import app.login.LoginForm
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerSmall
import app.ui.text.LinkText
import app.ui.text.SelectableText

@Composable
fun BoxScope.LoginScreenContent(
    paddingValues: PaddingValues,
    showFooter: Boolean,
    onNavigateBack: () -> Unit,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    usernameFocusState: MutableState<Boolean>,
    passwordFocusState: MutableState<Boolean>,
    submitEnabledState: MutableState<Boolean>,
    errorMessageState: MutableState<String>,
    onForgotPassword: () -> Unit,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>
) {
    // Scrolling keeps the form reachable on short screens, and the bottom inset from paddingValues
    // keeps the last element clear of the space the caller reserves there.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        SpacerSmall()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(id = 2131165795))
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier.clickable(
                    onClickLabel = "Navigate back",
                    onClick = remember(onNavigateBack) { BackClickAdapter(onNavigateBack) }
                )
            )
        }
        // Prefer the localized text, fall back to the bundled string resource
        SelectableText(text = Localizer.getString(R.string.forgot_password) ?: stringResource(id = R.string.forgot_password))
        SpacerExtraLarge()

        // The reset-password link and its trailing spacer appear only when showFooter is true.
        if (showFooter) {
            LinkText(
                text = Localizer.getString(R.string.enter_email) ?: stringResource(id = R.string.enter_email),
                linkText = Localizer.getString(R.string.reset_password) ?: stringResource(id = R.string.reset_password),
                onLinkClick = remember(onForgotPassword) { ClickAdapter(onForgotPassword) }
            )
            SpacerLarge()
        }
        LoginForm.showLoginForm(
            modifier = Modifier
                .fillMaxWidth(),
            isEnabled = !loadingState.value,
            userText = usernameState.value,
            passwordText = passwordState.value,
            errorText = errorMessageState.value,
            showError = errorState.value,
            onUserValue = remember(usernameState, usernameFocusState, submitEnabledState, passwordFocusState, errorState) {
                UsernameChangeHandler(usernameState, usernameFocusState, passwordFocusState, submitEnabledState, errorState)
            },
            onPasswordValue = remember(passwordState, passwordFocusState, submitEnabledState, usernameFocusState, errorState) {
                PasswordChangeHandler(passwordState, passwordFocusState, usernameFocusState, submitEnabledState, errorState)
            }
        )
    }
}
