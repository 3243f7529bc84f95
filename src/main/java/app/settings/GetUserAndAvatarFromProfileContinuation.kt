/*
 * Wraps the view model's profile lookup so it can be invoked as a suspending call.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel

internal class GetUserAndAvatarFromProfileContinuation(
    private val model: SettingsViewModel,
) {
    suspend operator fun invoke() = model.getUserAndAvatarFromProfile()
}
