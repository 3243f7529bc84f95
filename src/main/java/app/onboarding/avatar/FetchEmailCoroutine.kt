/*
 * Loads the stored user and seeds the email and terms-and-conditions states from it. Network or
 * API failures are reported as a UI message instead of being thrown.
 */
package app.onboarding.avatar

import androidx.core.util.PatternsCompat
import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException

suspend fun fetchEmailCoroutine(viewModel: OnBoardingChooseAvatarViewModel) {
    try {
        val profile = viewModel.profileHolder.getUser()
        // An empty email is invalid without running the matcher; otherwise the whole string must
        // match the Android email pattern.
        val isValid = profile.email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(profile.email).matches()
        viewModel.avatarSelectionState.value = EmailState(profile.email, !isValid, isValid)

        val isChecked = profile.acceptedTermsAndConditions
        // checked is true when the terms were accepted, and show is its inverse: an unaccepted
        // profile gives checked=false, show=true.
        viewModel.avatarUploadState.value = TermsAndConditionsState(isChecked, !isChecked)
    } catch (error: NetworkException) {
        viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error))
        )
    } catch (error: ApiException) {
        viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error))
        )
    }
}
