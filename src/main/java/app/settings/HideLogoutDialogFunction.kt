package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

class HideLogoutDialogFunction(
    private val model: SettingsViewModel,
) // Corresponde à función lambda invoke apunta a la continuación HideLogoutDialogContinuation
    : () -> Unit {
    /**
     * Does no work itself; a coroutine launched on the model runs HideLogoutDialogContinuation with this same model.
     */
    override fun invoke() {
        this.model.launch {
            HideLogoutDialogContinuation(model)()
        }
    }
}
