/*
 * Sets the country of the location state to the given text, copying the other location fields as
 * they are.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class CountryUpdater(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(country: String) {
        model.locationState.value = model.locationState.value.copy(country = country)
    }

}
