/*
 * Clears the city prediction list by swapping in an empty LocationPredictions, leaving the typed
 * city, state and country in personalInfoState untouched.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel
import br.com.quavofen.newwizme.domain.LocationPredictions

class PredictionsDismissRef(private val model: PersonalInformationViewModel) : () -> Unit {
    override fun invoke() {
        model.personalInfoState.value = model.personalInfoState.value.copy(
            predictions = LocationPredictions(emptyList()),
        )
    }
}
