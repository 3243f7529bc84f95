/*
 * Flags the view model as closing and replaces its loading state with the default error message,
 * then waits before sending the Finished event, so the close runs in that order.
 */
package galvitec

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel
import br.com.quavofen.newwizme.domain.Message
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * Coroutine para fechar com erro.
 */
internal suspend fun closeWithError(viewModel: GalviTecViewModel) {
    viewModel.closing = true
    viewModel.uiState.value = viewModel.uiState.value.copy(
        loading = false,
        message = Message(UUID.randomUUID().mostSignificantBits, R.string.error_default)
    )
    // One second keeps the error message on screen before the session finishes.
    delay(1_000)
    viewModel.events.send(BattleEvent.Finished)
}
