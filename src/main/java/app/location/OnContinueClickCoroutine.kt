/*
 * Submits the form: the continue button is first disabled and shown loading, then a settings map
 * built from the birthday, phone and location states goes through profileUpdater, and
 * ContinueClicked is emitted. Network and API errors become a message in submitState. The finally
 * block re-enables the button on every exit, including other exceptions, which still propagate.
 */
package app.location

import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel

import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import br.com.quavofen.newwizme.domain.Message

import countries.CountryCodes

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

import exceptions.ApiException
import br.com.quavofen.newwizme.app.data.server.NetworkException

import onboarding.OnBoardingStep

import java.time.LocalDate
import java.time.format.DateTimeFormatter

suspend fun PersonalInformationViewModel.onContinueClick() {
    try {
        submitState.value = submitState.value.copy(
            continueButtonState = ContinueButtonState(
                enable = false,
                loading = true,
            ),
        )

        // Turns a dd-MM-yyyy entry back into ISO yyyy-MM-dd, so an unparsable or empty entry is
        // sent as an empty birthday.
        val formatedDate = try {
            LocalDate.parse(firstName.value, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString()
        } catch (e: Exception) {
            ""
        }

        // Without a chosen country code, the first known one is used
        val phone = with(validationState.value) {
            "${this.countryCode.ifEmpty { CountryCodes.all().first().numberValue }}${this.phone}"
        }

        // Latitude and longitude are passed as stored, alongside the next onboarding step.
        val settings = mapOf(
            "birthday" to formatedDate,
            "phone" to phone,
            "city" to personalInfoState.value.city,
            "state" to personalInfoState.value.state,
            "country" to personalInfoState.value.country,
            "latitude" to personalInfoState.value.lat,
            "longitude" to personalInfoState.value.lng,
            "onboardingStatus" to OnBoardingStep.OnBoardingSetDalsaVelScreen.step,
        )
        profileUpdater(settings)
        // Reached only when profileUpdater returns normally, so a failed save never emits the
        // event.
        events.emit(GoalsUiEvent.ContinueClicked)
    } catch (ex: NetworkException) {
        submitState.value = submitState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(ex)))
    } catch (ex: ApiException) {
        submitState.value = submitState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(ex)))
    } finally {
        submitState.value = submitState.value.copy(
            continueButtonState = ContinueButtonState(
                enable = true,
                loading = false,
            ),
        )
    }
}
