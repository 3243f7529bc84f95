/*
 * Passes a picked location prediction to the model's onCitySelected inside a coroutine launched on
 * the model, so invoke returns without waiting.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel
import br.com.quavofen.newwizme.domain.LocationPrediction
import kotlinx.coroutines.launch

class CitySelectedRef(private val model: PersonalInformationViewModel) : (LocationPrediction) -> Unit {
    override fun invoke(p0: LocationPrediction) {
        model.launch {
            model.onCitySelected(p0)
        }
    }
}
