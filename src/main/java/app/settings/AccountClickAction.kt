package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

class AccountClickAction(
    private val viewModel: SettingsViewModel
) {
    /**
     * Suspends inside languageChannel.send, so callers must already be in a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.languageChannel.send(SettingsEvent.AccountClick)
    }
}
