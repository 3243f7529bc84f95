/*
 * This click handler launches a coroutine in the view model to send SettingsEvent.Instagram, so
 * invoke itself never suspends.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

class InstagramClickHandler(
    private val viewModel: SettingsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.launch {
            viewModel.languageChannel.send(SettingsEvent.Instagram)
        }
    }
}
