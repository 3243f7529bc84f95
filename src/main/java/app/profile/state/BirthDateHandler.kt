/*
 * Stores the given date text unchanged in the view model's birthday state, without parsing or
 * checking it.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class BirthDateHandler(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(birthdate: String) {
        model.birthdayState.value = birthdate
    }

}
