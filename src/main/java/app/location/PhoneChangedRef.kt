/*
 * Stores the typed phone text and marks it valid only when every character is a digit, so "12a" is
 * invalid and empty input is valid.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

class PhoneChangedRef(private val model: PersonalInformationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        model.validationState.value = model.validationState.value.copy(
            phone = p0,
            isValid = p0.all { it.isDigit() },
        )
    }
}
