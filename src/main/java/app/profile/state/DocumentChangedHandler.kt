/*
 * Replaces the whole last-name state: the text becomes the last name and the Boolean argument
 * becomes its validity flag as given.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class DocumentChangedHandler(private val model: ProfileViewModel) : (String, Boolean) -> Unit {

    override fun invoke(document: String, focus: Boolean) {
        model.lastNameState.value = LastNameState(lastName = document, isValid = focus)
    }

}
