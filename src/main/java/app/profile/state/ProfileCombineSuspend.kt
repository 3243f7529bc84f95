/*
 * Turns one emission of eleven combined values into a ProfileState and decides whether the
 * continue button is enabled. The values are read by position, so whoever builds the array must
 * keep this exact order, or a cast fails with ClassCastException. While the form is editable, the
 * button needs every field valid and at least one field that differs from the values the view
 * model loaded.
 */
package app.profile.state

import app.location.LocationState
import app.location.PhoneState
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import kotlinx.coroutines.flow.FlowCollector

class ProfileCombineSuspend(private val model: ProfileViewModel) {
    suspend fun invoke(collector: FlowCollector<ProfileState>, values: Array<Any?>) {
        val first = values[0] as FirstNameState
        val last = values[1] as LastNameState
        val username = values[2] as String
        val email = values[3] as EmailState
        val birth = values[4] as String
        val phone = values[5] as PhoneState
        val loc = values[6] as LocationState
        val lang = values[7] as LanguageState
        val blocker = values[8] as Boolean
        val dirty = values[9] as Boolean
        val btn = values[10] as ContinueButtonState
        // Example: with the form editable, every field valid and only the city changed, noChange
        // is false, so enable becomes true. When dirty is false, the button is enabled without any
        // checks.
        var enable = false
        if (dirty) {
            // An empty city or state still passes, because country is the only location field
            // required here.
            val baseValid = first.isValid && last.isValid && email.isValid && birth.isNotEmpty() && phone.isValid && loc.country.isNotEmpty()
            if (baseValid) {
                // enabled only when some field differs from the loaded profile
                val noChange = model.firstName == model.firstNameState.value.name &&
                        model.lastName == model.lastNameState.value.lastName &&
                        model.email == model.addressState.value.email &&
                        model.birthday == model.birthdayState.value &&
                        model.phone == model.phoneState.value.phone &&
                        model.city == model.locationState.value.city &&
                        model.state == model.locationState.value.state &&
                        model.country == model.locationState.value.country &&
                        model.selectedLanguage == model.languageState.value.currentLanguage &&
                        model.phoneSuffix == model.phoneState.value.countryCode
                enable = !noChange
            }
        } else {
            enable = true
        }
        collector.emit(ProfileState(
            firstNameState = first,
            lastNameState = last,
            userNameState = username,
            emailState = email,
            birthDate = birth,
            phoneState = phone,
            locationState = loc,
            languageState = lang,
            continueButtonState = ContinueButtonState(enable = enable, loading = btn.loading),
            enableForm = dirty,
            loading = blocker
        ))
    }
}
