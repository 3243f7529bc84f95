/*
 * Saves the chosen avatar, returning at once if currentAvatarId is null. Otherwise it shows a
 * loading, disabled continue button and sends the id under the "avatar" key through
 * settingsRepository. On success it records the id as previousAvatarId and shows a saved message,
 * leaving the button disabled. On network or server failure it shows an error and re-enables the
 * button so the save can be retried.
 */
package app.avatar

import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.avatar.AvatarsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import java.util.UUID

internal suspend fun saveChanges(viewModel: AvatarsViewModel) {
    val avatar = viewModel.currentAvatarId ?: return
    try {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            continueButtonState = ContinueButtonState(loading = true, enable = false)
        )

        // previousAvatarId and the success state are set only after this call returns, so a
        // failure keeps the old previous id.
        viewModel.settingsRepository(
            mapOf("avatar" to avatar)
        )

        viewModel.previousAvatarId = avatar
        viewModel.hasChanged = true

        viewModel.uiState.value = viewModel.uiState.value
            .copy(
                message = Message(UUID.randomUUID().mostSignificantBits, R.string.saved_settings, false),
                continueButtonState = ContinueButtonState(loading = false, enable = false)
            )
    } catch (e: NetworkException) {
        viewModel.hasChanged = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e)),
            showRedeemConfirmation = false,
            continueButtonState = ContinueButtonState(loading = false, enable = true)
        )
    } catch (e: ServerException) {
        viewModel.hasChanged = true
        viewModel.uiState.value = viewModel.uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(e)),
            showRedeemConfirmation = false,
            continueButtonState = ContinueButtonState(loading = false, enable = true)
        )
    }
}
