/*
 * Stores the phone text with a digits-only validity flag, keeping the country code.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel

class PhoneChangedHandler(private val model: ProfileViewModel) : (String) -> Unit {

    override fun invoke(phone: String) {
        // all is true on empty text, so "" and "119" count as valid while "11-9" does not.
        val valid = phone.all { it.isDigit() }
        model.phoneState.value = model.phoneState.value.copy(phone = phone, isValid = valid)
    }

}
