/*
 * Backs the profile screen: each form field has its own StateFlow, and the combined screen state
 * is published in profileState. On creation it starts the profile fetch in one coroutine. In
 * parallel it passes the latest values of eleven field flows to ProfileCombineSuspend and writes
 * whatever that emits into profileState through ProfileStateCollector. bindProfile copies a
 * Profile into plain working fields and keeps current flow values wherever the profile lacks one.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.account.profile

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.Language
import br.com.quavofen.newwizme.domain.Profile
import countries.CountryCodes
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.launch
import app.location.LocationState
import app.location.PhoneState
import app.offline.GetProfileUseCase2
import app.offline.GetProfileUseCase3
import app.offline.GooglePlacesHolder
import app.offline.GooglePlacesUseCase
import app.offline.LanguagesUseCase
import app.offline.ProfileHolder
import app.offline.ProfileUpdater
import app.profile.state.ContinueButtonState
import app.profile.state.EmailState
import app.profile.state.FetchProfileSuspend
import app.profile.state.FirstNameState
import app.profile.state.LanguageState
import app.profile.state.LastNameState
import app.profile.state.ProfileCombineSuspend
import app.profile.state.ProfileEvent
import app.profile.state.ProfileState
import app.profile.state.VerifyEmailState
import app.profile.state.saveChanges

class ProfileViewModel(
    val accountRepository: GetProfileUseCase3,
    val profileRepository: ProfileHolder,
    val addressRepository: GooglePlacesHolder,
    val phoneRepository: GooglePlacesUseCase,
    val languageRepository: ProfileUpdater,
    val countryRepository: GetProfileUseCase2,
    val documentRepository: LanguagesUseCase,
    val sessionManager: SessionManager,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * These flows, down to editingState plus permissionState, are the combine's inputs in init. A
     * change to any one reruns the transform with the latest values of all eleven. profileState is
     * its output, and dialogState is not an input.
     */
    internal val firstNameState = MutableStateFlow<FirstNameState>(FirstNameState())
    internal val lastNameState = MutableStateFlow<LastNameState>(LastNameState())
    internal val emailState = MutableStateFlow<String>("")
    internal val addressState = MutableStateFlow<EmailState>(EmailState())
    internal val birthdayState = MutableStateFlow<String>("")
    internal val phoneState = MutableStateFlow<PhoneState>(PhoneState())
    internal val locationState = MutableStateFlow<LocationState>(LocationState())
    private val permissionState = MutableStateFlow<ContinueButtonState>(ContinueButtonState())
    internal val languageState = MutableStateFlow<LanguageState>(LanguageState())
    internal val loadingState = MutableStateFlow<Boolean>(true)
    internal val editingState = MutableStateFlow<Boolean>(false)
    val profileState = MutableStateFlow<ProfileState>(ProfileState())
    internal val dialogState = MutableStateFlow<VerifyEmailState>(VerifyEmailState())
    var selectedLanguage: Language? = null

    /**
     * These are plain working copies filled by bindProfile. They are not observed, so assigning
     * them does not rerun the combine.
     */
    var firstName: String = ""
    var lastName: String = ""
    internal var email: String = ""
    internal var birthday: String = ""
    internal var phoneSuffix: String = ""
    var phone: String = ""
    internal var city: String = ""
    internal var state: String = ""
    internal var country: String = ""
    internal var documentNumber: String = ""
    internal var languages: List<Language> = listOf()
    internal var hasChanges = false
    /**
     * This flow has no replay and no buffer, so emit waits for the current subscribers. An event
     * emitted while none are collecting is dropped.
     */
    internal val eventFlow = MutableSharedFlow<ProfileEvent>()

    init {
        launch {
            // The fetch is launched separately so it runs concurrently. Invoked inline, it would
            // hold back the combine below until the fetch finished.
            this@ProfileViewModel.launch {
                FetchProfileSuspend(this@ProfileViewModel).invoke()
            }

            val flowCollector = ProfileStateCollector(model = this@ProfileViewModel)
            val transform = ProfileCombineSuspend(this@ProfileViewModel)
            val flowArray = arrayOf<Flow<Any?>>(
                firstNameState,
                lastNameState,
                emailState,
                addressState,
                birthdayState,
                phoneState,
                locationState,
                languageState,
                loadingState,
                editingState,
                permissionState
            )
            // Every input is a StateFlow that already holds a value, so the first combination
            // arrives at once. The inputs never complete, so this collect runs until the scope is
            // cancelled.
            combineTransform(*flowArray) { values -> transform.invoke(this, values) }.collect(flowCollector)
        }
    }

    /**
     * Saves the form in the background; the outcome arrives through profileState and eventFlow.
     */
    fun saveProfileInformation() {
        launch { saveChanges() }
    }

    fun emitEvent(event: ProfileEvent) {
        launch { eventFlow.emit(event) }
    }

    fun bindProfile(profile: Profile?) {
        // A null profile keeps the names already in the field flows.
        firstName = profile?.firstName ?: firstNameState.value.name
        lastName = profile?.lastName ?: lastNameState.value.lastName

        // Local number: the stored phone without its country calling code
        val currentPhone = phoneState.value
        val countryCodes = CountryCodes.all()
        val arrayList = ArrayList<String>()
        for (item in countryCodes) {
            arrayList.add(item.numberValue.removePrefix("+"))
        }

        val prefixPhone = profile?.phone?.removePrefix("+")

        // Example: take a stored "+5511987654321" where "55" is the first code in CountryCodes
        // order that prefixes it; the result is "11987654321". The first match in list order wins,
        // not the longest, and a code longer than three digits leaves the number whole.
        phone = when {
            prefixPhone != null && arrayList.any { prefix ->
                prefixPhone.startsWith(prefix)
            } -> {
                val first = arrayList.firstOrNull { prefix ->
                    prefixPhone.startsWith(prefix.removePrefix("+"))
                }
                when (first?.removePrefix("+")?.length) {
                    1 -> prefixPhone.drop(1)
                    2 -> prefixPhone.drop(2)
                    3 -> prefixPhone.drop(3)
                    else -> prefixPhone
                }
            }
            else -> currentPhone.phone
        }

        // Country calling code of the stored phone
        val prefixOtherPhone = phoneState.value
        val otherCountryCodes = CountryCodes.all()
        val listThree = ArrayList<String>()
        for (item in otherCountryCodes) {
            listThree.add(item.numberValue.removePrefix("+"))
        }

        val prefixOther = profile?.phone ?: prefixOtherPhone.phone
        val otherPhone = prefixOther.removePrefix("+")
        val profilePhone = profile?.phone?.removePrefix("+")
        // Only the profile's phone decides this. When true, profilePhone is non-null and equals
        // otherPhone, so the code found below is the same one stripped above.
        val prefixThree = profilePhone != null && listThree.any { prefix ->
            profilePhone.startsWith(prefix)
        }

        val resultSuffix = if (prefixThree) {
            val optionalOne = listThree.firstOrNull { prefix ->
                otherPhone.startsWith(prefix)
            }
            // In the same example, "55" becomes the suffix, the counterpart of the local number
            // kept in phone.
            when (optionalOne?.length) {
                1 -> profilePhone!!.take(1)
                2 -> profilePhone!!.take(2)
                3 -> profilePhone!!.take(3)
                else -> ""
            }
        } else {
            // Otherwise the suffix is the first two characters of the country code already in
            // phoneState.
            prefixOtherPhone.countryCode.take(2)
        }

        phoneSuffix = resultSuffix

        birthday = if (profile?.birthday != null) {
            try {
                // The input is expected as ISO yyyy-MM-dd, so "1990-05-17" becomes "17-05-1990".
                // An unparsable value gives an empty string, not the previous birthday.
                val parse = LocalDate.parse(profile.birthday)
                parse.format(
                    DateTimeFormatter.ofPattern("dd-MM-yyyy")
                )
            } catch (exception: Exception) {
                ""
            }
        } else birthdayState.value

        city = profile?.city ?: locationState.value.city
        state = profile?.state ?: locationState.value.state
        country = profile?.country ?: locationState.value.country

        // The profile's language id is matched against the languages list, which starts empty.
        // With no match or no profile, the language in languageState is kept.
        selectedLanguage = languages.firstOrNull {
            it.languageType.id == profile?.language
        } ?: languageState.value.currentLanguage
    }
}
