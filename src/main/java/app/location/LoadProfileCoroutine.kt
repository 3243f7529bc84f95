/*
 * Loads the stored profile once and spreads it over the view model's states: the birthday goes to
 * firstName, the phone to validationState and the place fields to personalInfoState. A failure is
 * logged, not rethrown, and states already written stay as set.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

import com.fullstory.instrumentation.InstrumentInjector

import java.time.LocalDate
import java.time.format.DateTimeFormatter

suspend fun PersonalInformationViewModel.loadProfile() {
    try {
        val user = getProfileUseCase.getProfile()
        if (user.birthday.isNotEmpty()) {
            // An ISO yyyy-MM-dd birthday is rewritten as dd-MM-yyyy; one that fails to parse
            // becomes empty, while an empty birthday leaves firstName untouched.
            firstName.value = try {
                LocalDate.parse(user.birthday).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
            } catch (e: Exception) {
                ""
            }
        }
        // Drops the first two characters; an empty remainder still counts as valid, because all is
        // true on no characters.
        user.phone.drop(2).let {
            validationState.value = PhoneState(
                phone = it,
                isValid = it.all { char -> char.isDigit() },
            )
        }

        personalInfoState.value = LocationState(
            city = user.city,
            state = user.state,
            country = user.country,
            lng = user.longitude,
            lat = user.latitude,
        )
    } catch (ex: Exception) {
        InstrumentInjector.log_d("PersonalInformationViewModel", "Error on getProfile, ex: $ex")
    }
}
