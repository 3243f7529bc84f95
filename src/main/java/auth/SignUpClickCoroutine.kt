/*
 * Submits the sign-up form: it disables the button, shows loading, calls signUpUseCase with the
 * email and both passwords from uiState, saves the returned user and marks the result a success.
 * An ApiException re-enables the button and sets a user-exists message plus the API's own message,
 * and other exceptions go to showError.
 */
package auth

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import br.com.quavofen.newwizme.domain.Message

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

import exceptions.ApiException

import kotlinx.coroutines.flow.update

@Suppress("TooGenericExceptionCaught")
suspend fun SignUpViewModel.signUpClickCoroutine() {
    try {
        val loading = SignUpButtonState(enable = false, loading = true)
        uiState.update { it.copy(buttonState = loading) }
        // The fields are read from uiState.value at call time, after the loading update above.
        val result = signUpUseCase.invoke(
            email = uiState.value.emailState.email,
            password = uiState.value.passwordState.password,
            confirmPassword = uiState.value.confirmPasswordState.password
        )
        sessionManager.saveUserData(result)
        uiState.update { it.copy(result = SocialLoginState.SocialLoginSuccess) }
    } catch (error: ApiException) {
        errorShown = true
        val errorMessage = Message.new(R.string.error_user_exists_toast)
        uiState.update {
            it.copy(
                buttonState = SignUpButtonState(enable = true, loading = false),
                message = errorMessage,
                businessMessage = error.errorMessage
            )
        }
    } catch (e: Exception) {
        showError(e)
    }
}
