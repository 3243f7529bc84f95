/*
 * Replaces only the country field of personalInfoState with the received text, keeping every other
 * field through copy.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

class CountryChangedRef(private val model: PersonalInformationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        model.personalInfoState.value = model.personalInfoState.value.copy(country = p0)
    }
}
