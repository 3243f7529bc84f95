/*
 * This click handler launches a coroutine in the view model to send SettingsEvent.Facebook, so
 * invoke itself never suspends.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

class FacebookClickHandler(
    private val viewModel: SettingsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.launch {
            viewModel.languageChannel.send(SettingsEvent.Facebook)
        }
    }
}
