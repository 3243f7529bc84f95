/*
 * Writes the chosen country code into the phone state, leaving the number and its validity flag
 * untouched.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class CountryCodeHandler(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(code: String) {
        model.phoneState.value = model.phoneState.value.copy(countryCode = code)
    }

}
