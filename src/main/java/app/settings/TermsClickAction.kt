/*
 * This suspending action sends SettingsEvent.TermsAndConditions to languageChannel; callers must
 * already be in a coroutine.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

class TermsClickAction(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        viewModel.languageChannel.send(SettingsEvent.TermsAndConditions)
    }
}
