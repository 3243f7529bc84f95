/*
 * Builds a Compose login screen with a logo, an inset form area, optional success banners, and a
 * bottom bar holding the login button, a forgot-password label and, when enabled, social login
 * buttons. LoginScreen keeps the form's values in remembered MutableState holders and passes the
 * same holders to LoginScreenContent, so the content can write them while this screen reads them.
 * It collects the view model's login state and, on each recomposition, either updates those
 * holders or starts another activity. Button clicks and social-login callbacks go to handler
 * objects built from the coroutine scope and the view model.
 */
package app.login.screen

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.login.LoginViewModel
import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity
import com.fullstory.compose.fsUnmask
import app.cache.Localizer
import app.login.LoginToast
import app.login.SocialLoginButtons
import app.ui.components.PrimaryButton
import app.ui.components.ClickableLabel
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.theme.LocalColors
import app.layout.InsetBox
import kotlinx.coroutines.launch

/**
 * Login screen.
 * Handles the login states and the navigation flow.
 */
@Composable
fun LoginScreen(
    modifier: Modifier = Modifier,
    showFooter: Boolean = false,
    showSignUpToast: Boolean = false,
    showErrorToast: Boolean = false,
    model: LoginViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onForgotClick: () -> Unit,
    onSignUpClick: () -> Unit
) {
    // collectAsState recomposes LoginScreen on every emission, and the when block at the end
    // reacts to the latest value.
    val loginState by model.loginStateFlow.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Set to false on Success and back to true on Error, Completed or Dismissed.
    val enabled: MutableState<Boolean> = remember { mutableStateOf(true) }
    // Starts false, so the login button is disabled on first composition. After an error,
    // completion or dismissal it is recomputed from the two validity flags.
    val isButtonEnabled: MutableState<Boolean> = remember { mutableStateOf(false) }
    val loading: MutableState<Boolean> = remember { mutableStateOf(false) }
    // These two flags are passed to LoginScreenContent as its focus states. Here they are only
    // read to decide whether the button is enabled.
    val isEmailValid: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isPasswordValid: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The typed credentials live here so they survive recomposition, and the click handler
    // receives the same holders the content edits.
    val usernameField: MutableState<String> = remember { mutableStateOf("") }
    val passwordField: MutableState<String> = remember { mutableStateOf("") }
    // Both are written when the state is Error and are passed down to the content for display.
    val loginErrorMessage: MutableState<String> = remember { mutableStateOf("") }
    val isErrorLogin: MutableState<Boolean> = remember { mutableStateOf(false) }

    // Main screen layout
    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            LoginForm(
                isEnabled = isButtonEnabled.value,
                isLoading = loading.value,
                showSocialLogin = showErrorToast,
                onForgotClick = onForgotClick,
                onLoginClick = LoginClickHandler(coroutineScope, model, usernameField, passwordField),
                onErrorCallBack = LoginErrorHandler(coroutineScope, model),
                accessTokenCallBack = LoginTokenHandler(coroutineScope, model)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.background)
                .padding(top = dimensionResource(R.dimen.login_top_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weights below split the Column's remaining height 1:3 between the logo and the
            // form. For example, 800dp of space gives 200dp and 600dp.
            SpacerMedium()
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription makes accessibility services skip the decorative logo.
                Image(painter = painterResource(R.drawable.login_logo), contentDescription = null)
            }
            InsetBox(
                Modifier
                    .weight(3f)
                    .fillMaxSize(),
                dimensionResource(R.dimen.login_content_inset),
                LocalColors.current.surface
            ) {
                // Login form content
                LoginScreenContent(
                    paddingValues = paddingValues,
                    showFooter = showFooter,
                    onForgotPassword = onForgotClick,
                    onNavigateBack = onBackClick,
                    usernameState = usernameField,
                    passwordState = passwordField,
                    usernameFocusState = isEmailValid,
                    passwordFocusState = isPasswordValid,
                    submitEnabledState = isButtonEnabled,
                    loadingState = loading,
                    errorMessageState = loginErrorMessage,
                    errorState = isErrorLogin
                )
            }
            // Called on every recomposition with the current login state.
            LoginToast.showToast(loginState)

            // Toast messages
            if (showFooter) {
                // Localizer.getString can return null, so the elvis operator falls back to the
                // bundled string resource.
                ColoredIconText(
                    text = Localizer.getString(R.string.password_reset_success)
                        ?: stringResource(R.string.password_reset_success)
                )
            }

            // Same localized-or-bundled lookup, shown only when the caller asks for the sign-up
            // banner.
            if (showSignUpToast) {
                AlternateIconText(
                    text = Localizer.getString(R.string.business_account_creation_success)
                        ?: stringResource(R.string.business_account_creation_success)
                )
            }
        }
    }

    // Handle login state changes
    when (loginState) {
        is LoginState.Error -> {
            // An explicit cast is needed because loginState is a delegated property, and Kotlin
            // cannot smart-cast those.
            loginErrorMessage.value = (loginState as LoginState.Error).message
            loading.value = false
            // The button is re-enabled only if both fields are valid. A valid email with an
            // invalid password leaves it disabled.
            isButtonEnabled.value = isEmailValid.value && isPasswordValid.value
            enabled.value = true
            isErrorLogin.value = true
        }

        // Idle sends the user to the home screen.
        LoginState.Idle -> {
            // Navigate to home screen
            val context = LocalContext.current
            val intentToRedirect = Intent(context, HomeActivity::class.java)
            // NEW_TASK together with CLEAR_TASK starts the activity in a fresh task, so Back
            // cannot return to the login screen.
            intentToRedirect.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intentToRedirect)
        }

        // Loading leaves every holder unchanged.
        LoginState.Loading -> {
        }

        // Both states turn the spinner off and restore the button from the validity flags, without
        // setting the error fields.
        LoginState.Completed, LoginState.Dismissed -> {
            loading.value = false
            isButtonEnabled.value = isEmailValid.value && isPasswordValid.value
            enabled.value = true
        }

        // Success keeps the spinner showing and disables both the form and the button.
        LoginState.Success -> {
            loading.value = true
            enabled.value = false
            isButtonEnabled.value = false
        }

        is LoginState.OnBoardingProfile -> {
            // Uses the same task-clearing launch as Idle, but targets the onboarding profile
            // activity.
            val context = LocalContext.current
            val intentToRedirect = Intent(context, OnBoardingProfileActivity::class.java)
            intentToRedirect.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intentToRedirect)
        }

        else -> {
        }
    }
}

/**
 * Login button, forgot password action and optional social login options
 */
@Composable
fun LoginForm(
    isEnabled: Boolean = false,
    isLoading: Boolean = false,
    showSocialLogin: Boolean = false,
    onForgotClick: () -> Unit,
    onLoginClick: () -> Unit,
    onErrorCallBack: (java.lang.Exception) -> Unit,
    accessTokenCallBack: (String) -> Unit
) {
    // Has no state of its own; enablement, loading and every action come in through parameters
    // from LoginScreen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.login_form_padding))
    ) {
        // Login button
        PrimaryButton(
            text = Localizer.getString(R.string.login) ?: stringResource(R.string.login),
            onClick = { onLoginClick() },
            enabled = isEnabled,
            loading = isLoading
        )

        // Forgot password button
        ClickableLabel(
            modifier = Modifier.padding(dimensionResource(R.dimen.login_form_padding)),
            text = Localizer.getString(R.string.forgot_password) ?: stringResource(R.string.forgot_password),
            onClick = onForgotClick
        )

        // Social login section
        if (showSocialLogin) {
            // This section is shown only when showSocialLogin is true, and LoginScreen passes its
            // showErrorToast argument for that flag.
            SpacerExtraLarge()
            // The hint text uses the same localized-or-bundled lookup, and the error and token
            // callbacks are handed straight to the social buttons.
            SocialLoginButtons.showSocialLogin(
                hintText = Localizer.getString(R.string.or_continue_with) ?: stringResource(R.string.or_continue_with),
                onErrorCallBack = onErrorCallBack,
                accessTokenCallBack = accessTokenCallBack
            )
        }
    }
}
