/*
 * Reads the stored profile name and email and sends them in a HelpAndSupport event; callers must
 * already be in a coroutine.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

class HelpAndSupportClickAction(
    private val viewModel: SettingsViewModel
) {
    suspend operator fun invoke() {
        // A null name or email becomes an empty string.
        val name = viewModel.userPreferences.fetchProfileName() ?: ""
        val email = viewModel.userPreferences.fetchUserEmail() ?: ""

        viewModel.languageChannel.send(
            SettingsEvent.HelpAndSupport(
                name,
                email
            )
        )
    }
}
