/*
 * Holds an immutable snapshot of a profile form, grouping per-field sub-states with form-wide
 * flags; as a data class, it is changed through copy, which yields a new instance compared by
 * value.
 */
package app.profile.state

import br.com.quavofen.newwizme.domain.Message
import app.location.LocationState
import app.location.PhoneState

/**
 * Every property has a default, so ProfileState() gives empty strings, default sub-states, false
 * flags and a Message built from 0L and null.
 */
data class ProfileState (
    val firstNameState: FirstNameState = FirstNameState(),
    val lastNameState: LastNameState = LastNameState(),
    val userNameState: String = "",
    val emailState: EmailState = EmailState(),
    val birthDate: String = "",
    val phoneState: PhoneState = PhoneState(),
    val locationState: LocationState = LocationState(),
    val languageState: LanguageState = LanguageState(),
    val continueButtonState: ContinueButtonState = ContinueButtonState(),
    val enableForm: Boolean = false,
    val loading: Boolean = false,
    val message: Message = Message(0L, null),
    val emailVerified: Boolean = false
)
