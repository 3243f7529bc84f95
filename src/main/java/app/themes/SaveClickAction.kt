/*
 * Saves the chosen theme and dyslexic-font setting when invoked as a no-argument click handler. It
 * marks the state as saving, then in a coroutine sends the pending values to the profile
 * repository and, once that returns, stores them in the session manager. Success disables the
 * button, emits SaveSucceededEvent and makes the pending values the current selection. A
 * NetworkException or ServerException re-enables the button and emits its own error event instead.
 */
package app.themes

import br.com.quavofen.newwizme.app.ui.home.ui.account.themes.ThemesViewModel
import br.com.quavofen.newwizme.domain.ProfileTheme
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import kotlinx.coroutines.launch

internal class SaveClickAction(
    private val viewModel: ThemesViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Saving is flagged before the coroutine starts, so the state changes at once.
        val currentState = viewModel.mutableUiState.value
        viewModel.mutableUiState.value = currentState.copy(
            saving = true
        )
        viewModel.launch {
            try {
                viewModel.themesRepository.profileRepository.applyProfileTheme(
                    ProfileTheme(
                        viewModel.savedTheme,
                        viewModel.savedUseDyslexicFont
                    )
                )
                viewModel.sessionManager.saveSelectedTheme(viewModel.savedTheme)
                viewModel.sessionManager.saveUseDyslexicFont(viewModel.savedUseDyslexicFont)

                // The state is read again after the suspending calls because item clicks may have
                // replaced it in the meantime.
                val latest = viewModel.mutableUiState.value
                viewModel.mutableUiState.value = latest.copy(
                    buttonEnabled = false,
                    saving = false
                )

                viewModel.events.emit(ThemesEvent.SaveSucceededEvent)

                viewModel.selectedTheme = viewModel.savedTheme
                viewModel.useDyslexicFont = viewModel.savedUseDyslexicFont
            } catch (exception: NetworkException) {
                val latest = viewModel.mutableUiState.value
                viewModel.mutableUiState.value = latest.copy(
                    buttonEnabled = true,
                    saving = false
                )
                viewModel.events.emit(ThemesEvent.NetworkErrorEvent)
            } catch (exception: ServerException) {
                val latest = viewModel.mutableUiState.value
                viewModel.mutableUiState.value = latest.copy(
                    buttonEnabled = true,
                    saving = false
                )
                viewModel.events.emit(ThemesEvent.SaveFailedEvent)
            }
        }
    }
}
