/*
 * Fetches place predictions for the typed city text and stores them in personalInfoState, copying
 * every other field; a failed lookup is only logged and leaves the state as it was.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

import com.fullstory.instrumentation.InstrumentInjector

suspend fun PersonalInformationViewModel.onCityChanged(city: String) {
    try {
        val locations = googlePlacesHolder.googlePlacesRepository.getPredictions(city)
        personalInfoState.value = personalInfoState.value.copy(predictions = locations)
    } catch (ex: Exception) {
        InstrumentInjector.log_d("PersonalInformationViewModel", "Error on getLocationPrediction, ex: $ex")
    }
}
