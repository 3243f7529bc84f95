package auth

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel
import br.com.quavofen.newwizme.domain.Message

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

import exceptions.AuthFieldException

import kotlinx.coroutines.flow.update

@Suppress("TooGenericExceptionCaught")
suspend fun SignUpViewModel.signUpClickCoroutine() {
    try {
        // The button is disabled before the request so repeated taps cannot start a second
        // sign-up. On success it stays disabled and loading.
        val loading = SignUpButtonState(enable = false, loading = true)
        uiState.update { it.copy(buttonState = loading) }
        val result = signUpUseCase.invoke(
            email = formState.value.email,
            password = passwordState.value.password,
            confirmPassword = confirmState.value.password
        )
        sessionManager.saveUserData(result)
        uiState.update { it.copy(result = SocialLoginSuccess) }
    } catch (error: AuthFieldException) {
        errorShown = true
        val errorMessage = Message.new(R.string.error_user_exists_toast)
        uiState.update {
            it.copy(
                buttonState = SignUpButtonState(enable = true, loading = false),
                message = errorMessage,
                businessMessage = error.businessMessage
            )
        }
    } catch (e: Exception) {
        // Every failure path re-enables the button so the user can retry.
        errorShown = true
        val errorMessage = Message.new(ErrorMapper.getErrorMessage(e))
        uiState.update {
            it.copy(
                buttonState = SignUpButtonState(enable = true, loading = false),
                message = errorMessage
            )
        }
    }
}
