/*
 * Forwards a plain, non-suspending call to the view model's logOut.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

internal class LogOutAction(
    private val model: SettingsViewModel,
) {
    operator fun invoke() = model.logOut()
}
