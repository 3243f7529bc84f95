package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

class HideLogoutDialogFunction(
    private val model: SettingsViewModel,
) // Corresponde à función lambda invoke apunta a la continuación HideLogoutDialogContinuation
    : () -> Unit {
    /**
     * Does no work itself; launchDefault runs HideLogoutDialogContinuation with this same model.
     */
    override fun invoke() {
            CoroutineHelpers.launchDefault(
            model = this.model,
            continuation = HideLogoutDialogContinuation(this.model)
        )
    }
}
