/*
 * Saves the edited profile by locking the continue button, normalising birthday and phone, and
 * sending all fields in one map through languageRepository. On success it stores language, email
 * and name in the session, shows a success message, emits RefreshSuccess and rebinds the profile.
 * Network and server failures restore the button and show a mapped error, while other exception
 * types propagate to the caller.
 */
package app.profile.state

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.instrumentation.InstrumentInjector
import countries.CountryCodes
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

internal suspend fun ProfileViewModel.saveChanges() {
    try {
        // The button stays disabled and loading until one of the completion branches below
        // re-enables it.
        profileState.value = profileState.value.copy(
            continueButtonState = ContinueButtonState(enable = false, loading = true)
        )

        val birthdayStateValue = birthdayState.value
        // Turns dd-MM-yyyy into ISO form, e.g. "05-03-1990" becomes "1990-03-05"; any parse
        // failure sends an empty birthday instead of aborting the save.
        val formattedDate = try {
            val parsedDate =
                LocalDate.parse(birthdayStateValue, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
            parsedDate.toString()
        } catch (e: Exception) {
            ""
        }
        // Formata telefone com prefixo + DDI
        val phoneState = phoneState.value
        // E.g. countryCode "+55" and phone "11987654321" give "5511987654321"; an empty code falls
        // back to the first entry of CountryCodes.all().
        val rawPrefix = phoneState.countryCode.removePrefix("+")
        val ddi = rawPrefix.ifEmpty { CountryCodes.all().first().numberValue }
        val phoneNumber = "${ddi}${phoneState.phone}"

        InstrumentInjector.log_d("ProfileViewModel", "Saving profile with language: $documentNumber")
        languageRepository.invoke(
            mapOf(
                "firstname" to firstNameState.value.name,
                "lastname" to lastNameState.value.lastName,
                "email" to addressState.value.email,
                "birthday" to formattedDate,
                "phone" to phoneNumber,
                "language" to documentNumber,
                "city" to locationState.value.city,
                "state" to locationState.value.state,
                "country" to locationState.value.country,
                "latitude" to locationState.value.lat,
                "longitude" to locationState.value.lng,
            )
        )
        // Session values are stored only after languageRepository returns without throwing.
        sessionManager.saveSelectedLanguage(documentNumber)
        sessionManager.saveUserEmail(addressState.value.email)
        sessionManager.saveProfileName(firstNameState.value.name)
        // Leaves edit mode and marks that the profile changed.
        editingState.value = false
        hasChanges = true
        // Re-enables the button and attaches a success message whose id is a random Long taken
        // from a fresh UUID.
        profileState.value = profileState.value.copy(
            continueButtonState = ContinueButtonState(
                enable = true,
                loading = false
            ),
            message = Message(
                id = UUID.randomUUID().mostSignificantBits,
                messageId = R.string.profile_save_success,
                isError = false
            )
        )
        // True when languageState's current language and selectedLanguage differ by type id; two
        // nulls compare equal, one null counts as a change.
        val changeLanguage =
            languageState.value.currentLanguage?.languageType?.id != selectedLanguage?.languageType?.id
        eventFlow.emit(ProfileEvent.RefreshSuccess(changeLanguage))
        bindProfile(null)
    } catch (e: NetworkException) {
        // Both catch branches restore an enabled, non-loading button and still set hasChanges,
        // showing the ErrorMapper text instead of the success message.
        hasChanges = true
        profileState.value = profileState.value.copy(
            continueButtonState = ContinueButtonState(
                enable = true,
                loading = false
            ),
            message = Message.new(ErrorMapper.getErrorMessage(e))
        )
    } catch (e: ServerException) {
        hasChanges = true
        profileState.value = profileState.value.copy(
            continueButtonState = ContinueButtonState(
                enable = true,
                loading = false
            ),
            message = Message.new(ErrorMapper.getErrorMessage(e))
        )
    }
}
