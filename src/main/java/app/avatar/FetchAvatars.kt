/*
 * Loads the avatar screen. It first marks the state as loading with the continue button disabled,
 * then fetches the avatar catalogue, the unlocked ids and the badge count one after another. It
 * records the selected option, enables options through applyEnabledOptions, and replaces the
 * state. On network or server failure it keeps the current state, adds an error message and clears
 * loading.
 */
package app.avatar

import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.app.ui.home.ui.account.avatar.AvatarsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import com.fullstory.instrumentation.InstrumentInjector

internal suspend fun fetchAvatars(viewModel: AvatarsViewModel) {
    viewModel.uiState.value = viewModel.uiState.value.copy(
        loading = true,
        continueButtonState = ContinueButtonState(enable = false)
    )
    try {
        val avatars = viewModel.avatarRepository.avatarRepository.getAvatar().avatarItems
        val unlockedAvatars = viewModel.itemRepository.repository.getUnlockedAvatars()
        // A badge failure is only logged and counted as zero, so the avatars still show.
        val remainingBadges = try {
            viewModel.optionRepository.achievementsRepository.getOverallBadges().remainingBadges
        } catch (e: Exception) {
            InstrumentInjector.log_d("AvatarsViewModel", "error fetching badges: $e")
            0
        }

        // If several options are flagged as selected, the last one in list order wins, and the
        // result is null when none is.
        val selectedOption = avatars.flatMap { it.avatarOptions }.lastOrNull { it.isSelected }
        viewModel.previousAvatarId = selectedOption?.id

        viewModel.applyEnabledOptions(
            avatars = avatars,
            enabledAvatarIds = unlockedAvatars.unlockedAvatarsIds
        )

        // A new AvatarsState resets loading, message and the continue button to their defaults.
        viewModel.uiState.value = AvatarsState(
            avatars = avatars,
            remainingBadges = remainingBadges,
        )
    } catch (e: NetworkException) {
        viewModel.hasChanged = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e)),
            loading = false
        )
    } catch (e: ServerException) {
        viewModel.hasChanged = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e)),
            loading = false
        )
    }
}
