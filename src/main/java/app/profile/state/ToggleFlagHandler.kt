/*
 * Flips the expanded flag of the view model's language state and copies its other fields, so
 * repeated calls alternate between open and closed.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class ToggleFlagHandler(private val model: ProfileViewModel) : () -> Unit {

    override fun invoke() {
        val flagState = model.languageState.value.expanded.not()
        model.languageState.value = model.languageState.value.copy(expanded = flagState)
    }

}
