/*
 * Loads the profile and the avatar catalogue, then fills the avatar, name and last name states
 * from them. If either load throws a network or API error, only a UI message is set.
 */
package app.onboarding.avatar

import br.com.quavofen.newwizme.app.ui.onboardingprofile.chooseavatar.OnBoardingChooseAvatarViewModel
import br.com.quavofen.newwizme.domain.AvatarOption
import br.com.quavofen.newwizme.domain.AvatarType
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import java.util.regex.Pattern

suspend fun fetchProfileCoroutine(viewModel: OnBoardingChooseAvatarViewModel) {
    try {

        var currentAvatarOption: AvatarOption?
        val profile = viewModel.getProfileUseCase.getProfile()
        val allAvatars = viewModel.getAvatarUseCase.avatarRepository.getAvatar()

        // Only the classic faces are offered; the one matching the profile's avatar is preselected
        var avatars = allAvatars.avatarItems.findLast { it.type == AvatarType.CLASSIC_FACES }?.let { items ->
            items.avatarOptions?.map {
                // If several groups have the classic type, the last one wins. A null option list
                // or no such group gives an empty list, and every remaining option is enabled.
                it.copy(
                    isEnabled = true
                )
            }?.map {
                it.copy(
                    isSelected = it.urlBackground == profile.avatar,
                )
            }
        } ?: emptyList()

        // If several options share the profile's avatar URL, the last one is taken; with no match,
        // the selection is null.
        currentAvatarOption = avatars.lastOrNull { it.isSelected }

        viewModel.avatarState.value = AvatarsState(
            avatarList = avatars,
            selected = currentAvatarOption
        )

        // The name must be non-empty and use only characters from this class, since + needs at
        // least one; the result is stored alongside the name.
        val isNameValid: Boolean = Pattern.matches("^[a-z\u00c0-\u00ffA-Z  \u00b4^~'.\u00a8-]+$", profile.firstName)
        viewModel.avatarListState.value = NameState(profile.firstName, isNameValid)

        val isLastNameValid: Boolean = Pattern.matches("^[a-z\u00c0-\u00ffA-Z  \u00b4^~'.\u00a8-]+$", profile.lastName)
        viewModel.avatarSaveState.value = LastNameState(profile.lastName, isLastNameValid)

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
