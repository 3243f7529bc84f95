/*
 * Replaces the first-name state with the given text, taking the Boolean argument unchanged as the
 * validity flag.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class NameChangedHandler(private val model: ProfileViewModel) : (String, Boolean) -> Unit {

    override fun invoke(name: String, focus: Boolean) {
        model.firstNameState.value = FirstNameState(name = name, isValid = focus)
    }

}
