/*
 * Loads the profile and the user from the repositories and spreads them over the view model's
 * per-field state holders. The profile goes to bindProfile first. The later fields are then read
 * back from the view model, so bindProfile must run before them. Language options come from the
 * document repository, and the user record supplies the email and its verified flag. Any failure
 * is reported through profileState with a mapped message and a disabled continue button.
 */
package app.profile.state

import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import app.location.LocationState
import app.location.PhoneState
import br.com.quavofen.newwizme.app.data.server.NetworkException
import androidx.core.util.PatternsCompat
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.Message

class FetchProfileSuspend(private val model: ProfileViewModel) {
    suspend fun invoke() {
        // This is set before any call so loading covers all three repository reads. It is cleared
        // only at the end of the success path.
        model.loadingState.value = true
        try {
            val profile = model.accountRepository.getProfile()
            model.bindProfile(profile)
            model.firstNameState.value = FirstNameState(
                name = model.firstName,
                isValid = model.firstName.isNotEmpty()
            )
            model.lastNameState.value = LastNameState(
                lastName = model.lastName,
                isValid = model.lastName.isNotEmpty()
            )
            model.birthdayState.value = model.birthday
            // all() is true on an empty string, so an empty phone counts as valid here.
            model.phoneState.value = PhoneState(
                countryCode = model.phoneSuffix,
                phone = model.phone,
                isValid = model.phone.all(Char::isDigit)
            )
            model.locationState.value = LocationState(
                city = model.city,
                state = model.state,
                country = model.country,
                lng = profile.longitude,
                lat = profile.latitude
            )

            val languages = model.documentRepository.repository.getAll()
            // This matches the profile's language id against each option's type id. With no match,
            // selectedLanguage becomes null and documentNumber falls back to "pt".
            model.selectedLanguage = languages.firstOrNull { it.languageType.id == profile.language }
            model.languageState.value = LanguageState(
                currentLanguage = model.selectedLanguage,
                languages = languages
            )
            model.documentNumber = (model.selectedLanguage?.languageType?.id ?: "pt")
            model.languages = languages

            val user = model.profileRepository.getUser()
            model.email = user.email
            model.emailState.value = user.username
            model.addressState.value = EmailState(
                email = model.email,
                isValid = model.email.isNotEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(model.email).matches()
            )
            model.dialogState.value = VerifyEmailState(verified = user.verifiedEmail)
            model.loadingState.value = false
        } catch (e: NetworkException) {
            model.hasChanges = true
            model.profileState.value = model.profileState.value.copy(
                continueButtonState = ContinueButtonState(enable = false),
                loading = false,
                message = Message.new(ErrorMapper.getErrorMessage(e))
            )
        } catch (e: Exception) {
            model.hasChanges = true
            model.profileState.value = model.profileState.value.copy(
                continueButtonState = ContinueButtonState(enable = false),
                loading = false,
                message = Message.new(ErrorMapper.getErrorMessage(e))
            )
        }
    }
}
