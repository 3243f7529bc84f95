/*
 * Refreshes notifications through the playlist repository; on any exception it marks the model
 * initialized and posts the mapped error as a UI message.
 */
package app.home

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.domain.Message

suspend fun HomeViewModel.initNotificationCoroutine() {
    try {
        playlistRepository.repository.refreshNotifications()
    } catch (error: Exception) {
        initialized = true
        uiState.value = uiState.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error)),
        )

    }
}
