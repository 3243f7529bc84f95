/*
 * Marks the chosen option as the only selected entry in the current avatar list, then publishes
 * that list with the chosen option as the selection.
 */
package app.onboarding.avatar

import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import br.com.quavofen.newwizme.domain.AvatarOption

fun avatarSelectedCoroutine(viewModel: OnBoardingChooseAvatarViewModel, selectedOption: AvatarOption) {

    var avatars = viewModel.avatarUiState.value.avatars.avatarList
    avatars = avatars.map {
        it.copy(
            isSelected = selectedOption.id == it.id)
    }

    viewModel.avatarState.value = AvatarsState(avatarList = avatars, selected = selectedOption)
}
