/*
 * Closes the logout dialog by setting showLogOutDialog back to null and copying every other field
 * of the settings state unchanged.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

internal class HideLogoutDialogContinuation(
    private val model: SettingsViewModel,
) {
    suspend operator fun invoke() {
        model.mutableState.value = model.mutableState.value.copy(
            showLogOutDialog = null,
        )
    }
}
