/*
 * Combines the personal-information inputs into one PersonalInformationState for the screen. Four
 * StateFlows are merged on each change, and the continue button is enabled from their contents.
 * The profile is loaded concurrently by loadProfile.
 */
package br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation

import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import app.location.loadProfile
import app.location.LocationState
import app.location.PersonalInformationState
import app.location.PhoneState
import app.offline.GetProfileUseCase3
import app.offline.GooglePlacesHolder
import app.offline.GooglePlacesUseCase
import app.offline.ProfileUpdater
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PersonalInformationViewModel(
    internal val getProfileUseCase: GetProfileUseCase3,
    internal val googlePlacesHolder: GooglePlacesHolder,
    private val googlePlacesUseCase: GooglePlacesUseCase,
    internal val profileUpdater: ProfileUpdater,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * This value is passed on as birthDate in submitState.
     */
    internal val firstName: MutableStateFlow<String> = MutableStateFlow("")
    internal val personalInfoState: MutableStateFlow<LocationState> = MutableStateFlow(LocationState())
    /**
     * Only this state's other fields reach submitState, because enable and loading are recomputed
     * on every combine.
     */
    private val saveState: MutableStateFlow<ContinueButtonState> = MutableStateFlow(ContinueButtonState())
    internal val validationState: MutableStateFlow<PhoneState> = MutableStateFlow(PhoneState())

    val submitState = MutableStateFlow(PersonalInformationState())

    val events = MutableSharedFlow<GoalsUiEvent>()

    init {

        launch {

            // Launched on the view model scope, so loading runs while the collect below suspends
            // forever.
            this@PersonalInformationViewModel.launch {
                loadProfile()
            }

            // Example: with a non-blank name, a valid phone, and a filled city and state but a
            // blank country, enable is false. Filling the country re-runs this block and sets it
            // to true.
            val combinedFlow = combine(
                firstName,
                validationState,
                personalInfoState,
                saveState
            ) { name, phone, location, buttonState ->
                PersonalInformationState(
                    birthDate = name,
                    phoneState = phone,
                    locationState = location,
                    // The button is enabled only when the name, phone and full location are filled in
                    continueButtonState = buttonState.copy(
                        enable = name.isNotBlank() && phone.isValid && location.city.isNotBlank() && location.state.isNotBlank() && location.country.isNotBlank(),
                        loading = false
                    )
                )
            }

            // Each combined value replaces submitState whole, with loading always set to false.
            combinedFlow.collect { value: PersonalInformationState -> submitState.value = value }
        }
    }
}
