/*
 * Writes the given text into the state field of the location state, leaving city, country and
 * predictions as they were.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class StateFieldUpdater(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(state: String) {
        model.locationState.value = model.locationState.value.copy(state = state)
    }

}
