/*
 * Stores the received country code in the model's validationState, leaving the other fields
 * unchanged through copy.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

class CountryCodeSelectedRef(private val model: PersonalInformationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        model.validationState.value = model.validationState.value.copy(
            countryCode = p0
        )
    }
}
