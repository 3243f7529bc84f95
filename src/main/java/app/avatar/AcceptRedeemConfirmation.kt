/*
 * Redeems an avatar option by asking the profile repository to unlock it, then marks that option
 * selected, lowers the badge count, shows a purchase message and closes the confirmation. If
 * unlocking fails, a mapped error message is shown and the confirmation is closed. The success
 * path and both error paths set hasChanged before publishing the new uiState.
 */
package app.avatar

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.avatar.AvatarsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun acceptRedeemConfirmation(viewModel: AvatarsViewModel, avatarId: String) {
    try {
        // Selection and badge changes happen only after unlockAchievement returns; if it throws,
        // avatars and badges stay unchanged.
        viewModel.profileRepository.repository.unlockAchievement(avatarId)

        // Only the option whose id matches gets isSelected set, and other options keep their
        // flags. A null avatars list stays null, and 6 remaining badges become 2.
        val newAvatars = viewModel.uiState.value.avatars?.map { item ->
            item.copy(avatarOptions = item.avatarOptions.map { option ->
                if (option.id == avatarId) option.copy(isSelected = true) else option.copy()
            })
        }

        // redeeming an avatar spends 4 badges
        val newRemainingBadges = viewModel.uiState.value.remainingBadges - 4

        viewModel.hasChanged = true

        // A fresh random id keeps this message distinct from the previous one.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            avatars = newAvatars,
            remainingBadges = newRemainingBadges,
            message = Message(UUID.randomUUID().mostSignificantBits, R.string.avatar_bought, false),
            showRedeemConfirmation = false
        )
    } catch (e: NetworkException) {
        viewModel.hasChanged = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e)),
            showRedeemConfirmation = false
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown because the Exception catch below would otherwise swallow it
        // and show an error for a cancelled job. Catches are tried in order, so this one has to
        // come first.
        throw e
    } catch (e: Exception) {
        viewModel.hasChanged = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e)),
            showRedeemConfirmation = false
        )
    }
}
