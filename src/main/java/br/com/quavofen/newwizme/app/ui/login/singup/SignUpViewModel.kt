package br.com.quavofen.newwizme.app.ui.login.singup

import app.offline.GetFeatureUseCase4
import app.offline.GetProfileUseCase3
import app.offline.ScopedContentSource
import app.offline.UpdateProfileUseCase
import auth.EmailChangedAction
import auth.EmailState
import auth.PasswordChangedAction
import auth.PasswordError
import auth.PasswordState
import auth.SignUpButtonState
import auth.SignUpState
import auth.signUpClickCoroutine
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SignUpViewModel(
    internal val signUpUseCase: GetFeatureUseCase4,
    internal val sessionManager: SessionManager,
    internal val loginUseCase: GetProfileUseCase3,
    internal val passwordValidator: UpdateProfileUseCase,
    internal val emailValidator: ScopedContentSource,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts from an empty form with the button disabled. It is public and mutable, so the sign-up
     * coroutine can update it directly.
     */
    val uiState = MutableStateFlow(SignUpState())

    /**
     * Set when a failure message is stored; the screen clears it once the message is shown.
     */
    var errorShown = false

    suspend fun signUp() {
        signUpClickCoroutine()
    }

    /**
     * Stores the failure's message for the screen to show and enables the button again, as the
     * sign-up failures do.
     */
    fun showError(e: Exception) {
        errorShown = true
        val errorMessage = Message.new(ErrorMapper.getErrorMessage(e))
        uiState.update {
            it.copy(
                buttonState = SignUpButtonState(enable = true, loading = false),
                message = errorMessage
            )
        }
    }

    fun emailChangedAction(): (String) -> Unit = EmailChangedAction(this)

    fun passwordChangedAction(): (String) -> Unit = PasswordChangedAction(this)

    fun updateEmailState(transform: (EmailState) -> EmailState) {
        uiState.update { it.copy(emailState = transform(it.emailState)) }
        updateButtonState()
    }

    fun updatePasswordState(transform: (PasswordState) -> PasswordState) {
        uiState.update { it.copy(passwordState = transform(it.passwordState)) }
        updateButtonState()
    }

    fun onConfirmPasswordChanged(password: String) {
        uiState.update { it.copy(confirmPasswordState = it.confirmPasswordState.copy(password = password)) }
        updatePasswordMatch()
    }

    /**
     * The confirmation is valid only when it is not empty and equals the password.
     */
    fun updatePasswordMatch() {
        uiState.update {
            val confirm = it.confirmPasswordState.password
            val matches = confirm.isNotEmpty() && confirm == it.passwordState.password
            it.copy(
                confirmPasswordState = it.confirmPasswordState.copy(
                    isValid = matches,
                    error = PasswordError.NoError
                )
            )
        }
        updateButtonState()
    }

    fun onTermsAndConditionsCheck(checked: Boolean) {
        uiState.update { it.copy(agreedTermsAndConditions = checked) }
        updateButtonState()
    }

    // The button is enabled only when every field is valid and the terms are accepted
    private fun updateButtonState() {
        uiState.update {
            val enable = it.emailState.isValid && it.passwordState.isValid &&
                it.confirmPasswordState.isValid && it.agreedTermsAndConditions
            it.copy(buttonState = it.buttonState.copy(enable = enable))
        }
    }
}
