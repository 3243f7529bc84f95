/*
 * Saves the profile when continue is pressed. The button is disabled and shows loading while the
 * chosen avatar, names, email and onboarding status are sent in one update. A ContinueClicked
 * event follows, and network or API failures become a UI message. The finally block re-enables the
 * button on every exit, including exceptions not caught here.
 */
package app.onboarding.avatar

import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import onboarding.OnBoardingStep

suspend fun continueClickedCoroutine(viewModel: OnBoardingChooseAvatarViewModel) {
    viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
        continueButtonState = ContinueButtonState(enable = false, loading = true)
    )
    try {

        // When no avatar is selected, an empty string is sent as the avatar.
        val urlPhotoProfile = viewModel.avatarUiState.value.avatars.selected?.urlBackground ?: ""
        val name = viewModel.avatarUiState.value.nameState.name
        val typeCharging = viewModel.avatarUiState.value.lastNameState.lastName
        val email = viewModel.avatarSelectionState.value.email

        // The onboardingStatus field carries the step value of the personal information screen.
        val update = mapOf(
            "email" to email,
            "firstname" to name,
            "lastname" to typeCharging,
            "avatar" to urlPhotoProfile,
            "onboardingStatus" to OnBoardingStep.OnBoardingPersonalInformationScreen.step
        )
        viewModel.profileUpdater(update)

        // This is reached only when profileUpdater returns without throwing, so a failed save
        // emits no event.
        viewModel.events.emit(GoalsUiEvent.ContinueClicked)

        viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
            continueButtonState = ContinueButtonState(enable = true, loading = false)
        )

    } catch (error: NetworkException) {
        viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error))
        )
    } catch (error: ApiException) {
        viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error))
        )
    } finally {
        viewModel.avatarUiState.value = viewModel.avatarUiState.value.copy(
            continueButtonState = ContinueButtonState(enable = true, loading = false)
        )
    }
}
