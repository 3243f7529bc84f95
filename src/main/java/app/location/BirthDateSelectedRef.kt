/*
 * String callback that writes each value it receives into the view model's firstName state.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

class BirthDateSelectedRef(private val model: PersonalInformationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        model.firstName.value = p0
    }
}
