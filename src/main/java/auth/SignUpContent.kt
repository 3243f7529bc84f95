/*
 * Connects the sign-up form to the view model. The current SignUpState value feeds the form, and
 * field edits and the terms checkbox go to view-model handlers. The terms link opens a web page
 * with the given context, and the login link calls onBackClick.
 */
package auth

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel

@Composable
fun ColumnScope.SignUpContent(
    modifier: PaddingValues,
    viewModel: SignUpViewModel,
    onBackClick: () -> Unit,
    signUpStateHolder: State<SignUpState>,
    context: Context
) {
    SignUpForm(
        paddingValues = modifier,
        signUpState = signUpStateHolder.value,
        onEmailChanged = viewModel.emailChangedAction(),
        onPasswordChanged = viewModel.passwordChangedAction(),
        onConfirmPasswordChanged = viewModel::onConfirmPasswordChanged,
        onTermsAndConditionsChecked = viewModel::onTermsAndConditionsCheck,
        onTermsAndConditionsClick = { openWebView(context, "https://www.company.example/legal-information/terms-of-use.html") },
        onLoginClick = onBackClick
    )
}
