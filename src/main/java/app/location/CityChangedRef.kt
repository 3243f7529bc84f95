/*
 * Writes the typed city into personalInfoState at once, then launches the model's onCityChanged
 * with the same text.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel
import kotlinx.coroutines.launch

class CityChangedRef(private val model: PersonalInformationViewModel) : (String) -> Unit {
    override fun invoke(p0: String) {
        model.personalInfoState.value = model.personalInfoState.value.copy(city = p0)
        model.launch {
            model.onCityChanged(p0)
        }
    }
}
