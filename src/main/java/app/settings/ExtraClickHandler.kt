/*
 * This click handler launches TwitterClickCoroutine in the view model's scope and returns without
 * waiting for it.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

class ExtraClickHandler(
    private val viewModel: SettingsViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.launch(block = TwitterClickCoroutine(viewModel))
    }
}
