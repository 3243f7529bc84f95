/*
 * Builds the Compose sign-up screen: a colored header with the logo, a rounded card holding a
 * scrollable form, and a bottom bar with the submit and social-login buttons. SignUpScreen
 * collects the view model's uiState and hands slices of it to SignUpForm and SignUpActions. Those
 * two keep no state of their own and report input back through callbacks bound to the model. A
 * social-login result starts a new activity that replaces the task, and a message is held in
 * remembered state for one recomposition before it is shown. Loading disables inputs and adds a
 * spinner, and each label is looked up in Localizer first, falling back to the app's string
 * resource.
 */
package auth

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import br.com.quavofen.newwizme.app.ui.onboardingprofile.OnBoardingProfileActivity
import br.com.quavofen.newwizme.domain.Message
import app.ui.theme.AppTheme
import com.fullstory.compose.fsUnmask
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.openWebView
import app.cache.Localizer
import app.layout.InsetBox
import app.login.SocialLoginButtons
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.ui.components.PrimaryButton
import app.ui.loading.LoadingIndicator
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.LinkText
import app.ui.text.SelectableText
import ui.textfield.LabeledTextField
import ui.textfield.ValidatedTextField

/**
 * Has no state and forwards clicks and social-login results to the callbacks, so every effect
 * lives in the caller; enablement and the spinner on the button come straight from buttonState.
 */
@Composable
fun SignUpActions(
    buttonState: SignUpButtonState,
    onSignUpClick: () -> Unit,
    onErrorCallBack: (Exception) -> Unit,
    accessTokenCallBack: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.spacing_large))
    ) {
        // The Localizer value wins when it is non-null; otherwise the bundled string resource is
        // used, the same fallback repeated for every label in this file.
        PrimaryButton(
            text = Localizer.getString(R.string.signup_action)
                ?: stringResource(R.string.signup_action),
            enabled = buttonState.enable,
            loading = buttonState.loading,
            onClick = onSignUpClick
        )
        SpacerLarge()
        // Social sign-in outcomes come back through the two callbacks: an access token string on
        // success or an Exception on error.
        SocialLoginButtons.showSocialLogin(
            hintText = Localizer.getString(R.string.login_or)
                ?: stringResource(R.string.login_or),
            onErrorCallBack = onErrorCallBack,
            accessTokenCallBack = accessTokenCallBack
        )
    }
}

/**
 * Renders only from signUpState; typing does not change anything here, the new text goes to the
 * callbacks and returns as a new signUpState on the next recomposition.
 */
@Composable
fun SignUpForm(
    paddingValues: PaddingValues,
    signUpState: SignUpState,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onTermsAndConditionsChecked: (Boolean) -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // Scrolling lets the form fit on short screens, and the bottom padding from the Scaffold keeps
    // the last fields and the checkbox from sitting under the bottom bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        SpacerSmall()
        SelectableText(
            text = Localizer.getString(R.string.signup_title)
                ?: stringResource(R.string.signup_title)
        )
        SpacerLarge()
        LinkText(
            text = Localizer.getString(R.string.signup_hasaccount)
                ?: stringResource(R.string.signup_hasaccount),
            linkText = Localizer.getString(R.string.signup_login_now)
                ?: stringResource(R.string.signup_login_now),
            onLinkClick = onLoginClick
        )
        SpacerMedium()

        // This field never shows an error message because textError is fixed to empty; the lambda
        // drops the field's second argument and forwards only the text.
        ValidatedTextField(
            text = signUpState.emailState.email,
            title = Localizer.getString(R.string.signup_email_main_title)
                ?: stringResource(R.string.signup_email_main_title),
            hint = Localizer.getString(R.string.signup_email_main_subtitle)
                ?: stringResource(R.string.signup_email_main_subtitle),
            singleLine = true,
            textError = "",
            enabled = !signUpState.buttonState.loading,
            onTextChange = { text, _ -> onEmailChanged(text) }
        )
        // The error appears only when the password is invalid and non-empty, so an empty field
        // with isValid false shows nothing.
        LabeledTextField(
            title = Localizer.getString(R.string.signup_password)
                ?: stringResource(R.string.signup_password),
            text = signUpState.passwordState.password,
            isLastField = false,
            textError = if (!signUpState.passwordState.isValid) {
                Localizer.getString(R.string.signup_password_error)
                    ?: stringResource(R.string.signup_password_error)
            } else {
                ""
            },
            hint = Localizer.getString(R.string.signup_password_placeholder)
                ?: stringResource(R.string.signup_password_placeholder),
            isError = !signUpState.passwordState.isValid, showError = signUpState.passwordState.password.isNotEmpty(),
            enabled = !signUpState.buttonState.loading,
            rightIconClick = {},
            onTextChange = onPasswordChanged
        )
        // Unlike the password field, the error text is always passed, so whether it shows depends
        // on isError and showError alone; the hint reuses the password label.
        LabeledTextField(
            title = Localizer.getString(R.string.signup_confirm_password)
                ?: stringResource(R.string.signup_confirm_password),
            text = signUpState.confirmPasswordState.password,
            isLastField = true,
            textError = Localizer.getString(R.string.signup_confirm_password_error)
                ?: stringResource(R.string.signup_confirm_password_error),
            hint = Localizer.getString(R.string.signup_password)
                ?: stringResource(R.string.signup_password),
            isError = !signUpState.confirmPasswordState.isValid, showError = signUpState.confirmPasswordState.password.isNotEmpty(),
            enabled = !signUpState.buttonState.loading,
            rightIconClick = {},
            onTextChange = onConfirmPasswordChanged
        )

        // Checking the box and tapping the text are separate actions: the box updates the
        // agreement state, the text only opens the terms page.
        Row(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.spacing_medium),
                end = dimensionResource(R.dimen.spacing_large)
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = signUpState.agreedTermsAndConditions,
                onCheckedChange = onTermsAndConditionsChecked,
                colors = CheckboxDefaults.colors(
                    checkedColor = AppTheme.colorScheme.primary,
                    uncheckedColor = AppTheme.colorScheme.primary,
                    checkmarkColor = AppTheme.colorScheme.surface
                )
            )
            ColoredIconText(
                modifier = Modifier.clickable { onTermsAndConditionsClick() },
                text = Localizer.getString(R.string.signup_agree_terms)
                    ?: stringResource(R.string.signup_agree_terms)
            )
        }
    }
}

/**
 * hiltViewModel() supplies the model scoped to the nearest ViewModelStoreOwner unless the caller
 * passes one.
 */
@Composable
fun SignUpScreen(
    model: SignUpViewModel = hiltViewModel(),
    onLoginClick: () -> Unit,
) {
    val signUpState by model.uiState.collectAsState()
    // Keeps the last message taken from state across recompositions; it starts as a default
    // Message and is compared by id with each incoming one.
    val modalBottomSheetState =
        remember { mutableStateOf(Message()) }
    val result = signUpState.result
    val context = LocalContext.current
    // Nothing is launched while result is null. SocialLoginIdle falls through to the else branch.
    // Success leads to onboarding and Failure (onboarding already completed) to home.
    result?.let {
        // Keyed on the whole signUpState, so any new emission while result is non-null cancels and
        // restarts the effect and runs the when again.
        LaunchedEffect(signUpState) {
            when (result) {
                SocialLoginState.SocialLoginSuccess -> {
                    Intent(context, OnBoardingProfileActivity::class.java).apply {
                        // NEW_TASK with CLEAR_TASK drops the current task, this screen included,
                        // so Back cannot return to sign-up; NEW_TASK also lets startActivity run
                        // from a non-Activity context.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also { context.startActivity(it) }
                }

                SocialLoginState.SocialLoginFailure -> {
                    Intent(context, HomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also { context.startActivity(it) }
                }

                else -> Unit
            }
        }
    }

    // The Scaffold measures the bottom bar and passes its height to the content as paddingValues,
    // which SignUpForm applies as bottom padding.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            SignUpActions(
                buttonState = signUpState.buttonState,
                onSignUpClick = SignUpClickAction(model),
                onErrorCallBack = SocialSignInErrorAction(model),
                accessTokenCallBack = SocialLoginAction(model)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colorScheme.primary)
                .padding(top = dimensionResource(id = R.dimen.header_height)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SpacerExtraLarge()
            // The weights split the height left after the header padding and spacer 1 to 3; with
            // 800 px left, the logo box gets 200 and the card 600.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.logo),
                    contentDescription = null
                )
            }
            InsetBox(
                modifier = Modifier
                    .weight(3f)
                    .fillMaxSize(),
                cornerRadius = dimensionResource(id = R.dimen.card_corner_radius),
                backgroundColor = AppTheme.colorScheme.surface
            ) {
                SignUpForm(
                    paddingValues = paddingValues,
                    signUpState = signUpState,
                    onEmailChanged = model.emailChangedAction(),
                    onPasswordChanged = model.passwordChangedAction(),
                    onConfirmPasswordChanged = model::onConfirmPasswordChanged,
                    onTermsAndConditionsChecked = model::onTermsAndConditionsCheck,
                    onTermsAndConditionsClick = { openWebView(context, "https://www.company.example/legal-information/terms-of-use.html") },
                    onLoginClick = onLoginClick
                )
            }
        }

        // A new message is stored first; the stored one is shown as a toast afterwards.
        val message = signUpState.message
        // Two passes: with stored id A, incoming message B and errorShown true, B is written to
        // the remembered state, which forces a recomposition. On that pass the ids match, so the
        // else branch shows B and clears errorShown. While errorShown stays false, a new id is not
        // stored and the previous message keeps being shown.
        if (message?.id != modalBottomSheetState.value.id && model.errorShown) {
            signUpState.message?.let { modalBottomSheetState.value = it }
        } else {
            modalBottomSheetState.value.messageId?.let { messageId ->
                if (signUpState.businessMessage != null) {
                    // A server-supplied businessMessage takes precedence over the localized text for
                    // messageId.
                    AlternateIconText(text = signUpState.businessMessage ?: "")
                } else {
                    AlternateIconText(
                        text = Localizer.getString(messageId) ?: stringResource(messageId)
                    )
                }
                // Set during composition; clearing it means the next message with a different id
                // is stored only after the model sets errorShown back to true.
                model.errorShown = false
            }
        }
    }

    // The full-size box with the indicator is emitted after the Scaffold only while loading, the
    // same flag that disables the fields and puts the button into its loading state.
    if (signUpState.buttonState.loading) {
        Box(modifier = Modifier.fillMaxSize()) {
            LoadingIndicator()
        }
    }
}
