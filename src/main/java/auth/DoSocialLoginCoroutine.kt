/*
 * Runs a social sign-in from a token: it signs in, saves the user and the fetched profile to the
 * session, and starts a profile update without waiting for it. It then sets the result in uiState
 * from the stored onboarding status, and any Exception goes to showError.
 */
package auth

import br.com.quavofen.newwizme.app.ui.login.singup.SignUpViewModel

import com.onesignal.OneSignal

import auth.SocialLoginState.SocialLoginFailure
import auth.SocialLoginState.SocialLoginSuccess
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.update

@Suppress("TooGenericExceptionCaught")
suspend fun SignUpViewModel.doSocialLoginCoroutine(token: String) {
    try {
        val user = emailValidator.doSocialLogin(token)
        sessionManager.saveUserData(user)
        val profile = loginUseCase.getProfile()
        sessionManager.saveProfileData(profile)
        launch { passwordValidator.updateProfile(profile) }
        // A null status becomes an empty string, so it takes the else branch.
        val nextUserFlow = sessionManager.fetchOnBoardingProfileStatus() ?: ""
        if (nextUserFlow == "completed") {
            OneSignal.disablePush(false)
            OneSignal.sendTag("profile_id", profile.id)
            uiState.update { it.copy(result = SocialLoginFailure) }
        } else {
            uiState.update { it.copy(result = SocialLoginSuccess) }
        }
    } catch (e: Exception) {
        showError(e)
    }
}
