/*
 * Holds the personal information form in one value, with each field defaulting to empty or to its
 * own default instance.
 */
package app.location

import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.domain.Message

data class PersonalInformationState(
    val birthDate: String = "",
    val phoneState: PhoneState = PhoneState(),
    val locationState: LocationState = LocationState(),
    val continueButtonState: ContinueButtonState = ContinueButtonState(),
    val message: Message = Message(0L, null)
)
