package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Sends ContactUs, which the screen opens as the Twitter page.
 */
internal class TwitterClickCoroutine(
    private val viewModel: SettingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.languageChannel.send(SettingsEvent.ContactUs)
    }
}
