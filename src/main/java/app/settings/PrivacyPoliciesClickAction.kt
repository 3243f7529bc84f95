package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

class PrivacyPoliciesClickAction(
    private val viewModel: SettingsViewModel
) {
    /**
     * Suspends inside languageChannel.send; call it from a coroutine.
     */
    suspend operator fun invoke() {
        viewModel.languageChannel.send(SettingsEvent.PrivacyPolicies)
    }
}
