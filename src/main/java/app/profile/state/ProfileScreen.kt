/*
 * Builds the profile screen in Compose: the outer ProfileScreen turns the view model's state flows
 * into Compose State, wraps the form in a Scaffold with a bottom button and shows pending
 * messages, and the inner ProfileScreen lays out the form. Each field reads its value from those
 * State objects and reports edits through small handler objects that write back into the view
 * model's state, so the next recomposition shows the change. A LaunchedEffect collects the view
 * model's event flow into a local accountEvent state, which the Scaffold content reads to show a
 * refreshed notice.
 */
package app.profile.state

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.profile.ProfileViewModel
import br.com.quavofen.newwizme.domain.Message
import app.cache.Localizer
import com.fullstory.compose.fsUnmask
import com.fullstory.instrumentation.InstrumentInjector
import app.ui.components.PrimaryButton
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.layout.Container
import android.content.Context
import app.ui.text.PaddedText as BodyText
import app.compose.text.TextCaption as FieldCaption
import app.ui.text.PaddedText as LabelText
import language.LanguageSelector
import personalinfo.BirthDateInput
import personalinfo.LocationInput
import app.location.LocationState
import personalinfo.PhoneInput
import app.location.PhoneState
import app.ui.loading.LoadingIndicator
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.cache.Localizer.getString as findStringOverride
import textfields.EmailTextField
import textfields.ProfileTextField
import app.theme.LocalColors as LocalAppColors
import app.theme.textSecondary
import titles.SectionSubtitle
import titles.SectionTitle

/**
 * Entry composable; the view model comes from Hilt unless passed in, and refresh is called
 * whenever a collected RefreshSuccess event carries its refresh flag.
 */
@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel(),
    refresh: () -> Unit
) {
    // Local copy of the last message taken from the profile state; remember keeps it across
    // recompositions, so the block below can tell a new message (different id) from one already
    // taken.
    val message = remember { mutableStateOf(Message()) }
    // collectAsState subscribes to each flow while this composable is in composition; code that
    // reads .value recomposes on every emission.
    val profileState = model.profileState.collectAsState()
    val textState = model.firstNameState.collectAsState()
    val fieldState = model.lastNameState.collectAsState()
    val locationState = model.locationState.collectAsState()
    val phoneState = model.phoneState.collectAsState()
    val photoState = model.dialogState.collectAsState()

    // It keys the LaunchedEffect below and is passed down for BirthDateInput.
    val context = LocalContext.current

    // Last event seen by ProfileEventCollector; it starts as Idle, so no refreshed notice shows
    // until the flow emits a RefreshSuccess.
    val accountEvent: MutableState<AccountEvent> = remember { mutableStateOf(AccountEvent(ProfileEvent.Idle)) }

    // In the bottom bar, enableSave is the negation of enableForm and picks the label: save while
    // the form is not enabled, ok_cool while it is; the button is clickable only when
    // continueButtonState.enable is true and the profile is not loading.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        backgroundColor = Color.Transparent,
        bottomBar = {
            val enableSave = profileState.unwrap().enableForm.not()
            PrimaryButton(
                modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_horizontal), dimensionResource(id = R.dimen.margin)),
                text = if (enableSave) Localizer.getString(R.string.save) ?: stringResource(id = R.string.save) else Localizer.getString(R.string.ok_cool) ?: stringResource(id = R.string.ok_cool),
                enabled = profileState.unwrap().continueButtonState.enable && profileState.unwrap().loading.not(),
                loading = profileState.unwrap().continueButtonState.loading,
                onClick = {
                    // Outside editing the button opens the form for editing (enableForm); while editing it saves.
                    SaveOrShowDialogAction(enableSave, model)()
                }
            )
        }
    ) {
        // Container gets the Scaffold's content padding, which accounts for the bottom bar.
        Container(innerPaddings = it) {
            // Calls the internal overload with the State objects themselves rather than their
            // values, so each field reads .value where it is used.
            ProfileScreen(
                viewModel = model,
                context = context,
                profileState = profileState,
                firstNameState = textState,
                lastNameState = fieldState,
                photoState = photoState,
                phoneState = phoneState,
                locationState = locationState
            )
        }

        // A new profile message is taken over first; a pending one is shown once and the change flag is reset
        if (profileState.unwrap().message.id != message.unwrap().id && model.hasChanges) {
            // On the next composition the ids match, so the else branch shows the message; for
            // example, with held id 1 and a profile message with id 2 while hasChanges is true, id
            // 2 is stored here and shown on the following pass.
            message.value = profileState.unwrap().message
        } else if (message.unwrap().messageId != null) {
            // isError picks the style, ColoredIconText for errors and AlternateIconText otherwise;
            // both look up messageId in Localizer before the resource, and the !! depends on the
            // null check just above.
            if (message.unwrap().isError) {
                ColoredIconText(text = Localizer.getString(message.unwrap().messageId!!) ?: stringResource(id = message.unwrap().messageId!!))
            } else {
                AlternateIconText(text = Localizer.getString(message.unwrap().messageId!!) ?: stringResource(id = message.unwrap().messageId!!))
            }
            // Clearing hasChanges keeps the first branch from taking a message until the view
            // model sets the flag again, while the held message, with its non-null messageId, goes
            // on being shown in later compositions.
            model.hasChanges = false
        }

        // Shows the refreshed notice while the last collected event is RefreshSuccess; Idle and
        // any other event only write a debug log line.
        when (accountEvent.value.event) {
            is ProfileEvent.RefreshSuccess -> {
                AlternateIconText(text = Localizer.getString(R.string.profile_refreshed) ?: stringResource(id = R.string.profile_refreshed))
            }
            else -> {
                InstrumentInjector.log_d("ThemesScreen", "event not supported")
            }
        }
    }

    // Keyed on context, so collection starts when the screen enters composition, is cancelled when
    // it leaves, and restarts only if the context changes; collect suspends here for as long as
    // the flow runs.
    LaunchedEffect(context) {
        model.eventFlow.collect(ProfileEventCollector(refresh, accountEvent))
    }
}

/**
 * unwrap reads .value; MutableState<Message> is a different JVM parameter type from State, but the
 * three State overloads erase to the same type, so two of them need their own JvmName.
 */
fun MutableState<Message>.unwrap() = this.value

fun State<ProfileState>.unwrap() = this.value

@JvmName("unwrapFirstNameState")
fun State<FirstNameState>.unwrap() = this.value

@JvmName("unwrapLastNameState")
fun State<LastNameState>.unwrap() = this.value

/**
 * Profile form content. Every text first looks for an overridden string and
 * falls back to the bundled resource.
 */
@Composable
internal fun ProfileScreen(
    viewModel: ProfileViewModel,
    context: Context,
    profileState: State<ProfileState>,
    firstNameState: State<FirstNameState>,
    lastNameState: State<LastNameState>,
    photoState: State<VerifyEmailState>,
    phoneState: State<PhoneState>,
    locationState: State<LocationState>,
) {
    SpacerSmall()
    SectionTitle(
        value = (findStringOverride(R.string.profile_title)) ?: stringResource(R.string.profile_title),
    )
    // true == means only a loading value of exactly true shows the spinner; the title above stays
    // visible either way, and the whole form is left out while loading.
    if (true == profileState.value.loading) {
        LoadingIndicator()
    } else {
        // Each handler object below is built anew on every recomposition; each holds only the view
        // model, so nothing is lost by rebuilding it.
        SpacerSmall()
        SectionSubtitle(
            text = (findStringOverride(R.string.personal_info_title)) ?: stringResource(R.string.personal_info_title),
        )
        SpacerLarge()
        // The error text depends on the content: an empty name gives disabled_textfield and any
        // other text gives first_name_errortext; showError follows isValid, which
        // NameChangedHandler sets straight from its Boolean argument.
        ProfileTextField(
            label = ((findStringOverride(R.string.first_name)) ?: stringResource(R.string.first_name)),
            value = (firstNameState.value.name),
            maxLength = (50),
            enableForm = (profileState.value.enableForm),
            errorMessage = (
                if (firstNameState.value.name.isEmpty()) {
                    (findStringOverride(R.string.disabled_textfield))
                        ?: stringResource(R.string.disabled_textfield)
                } else {
                    (findStringOverride(R.string.first_name_errortext))
                        ?: stringResource(R.string.first_name_errortext)
                }
                ),
            showError = (!firstNameState.value.isValid),
            onValueChange = (NameChangedHandler(viewModel)),
        )
        SpacerExtraLarge()
        // Same pattern for the last name, with edits going through DocumentChangedHandler, which
        // replaces lastNameState as a whole.
        ProfileTextField(
            label = ((findStringOverride(R.string.last_name)) ?: stringResource(R.string.last_name)),
            value = (lastNameState.value.lastName),
            maxLength = (50),
            enableForm = (profileState.value.enableForm),
            errorMessage = (
                if (lastNameState.value.lastName.isEmpty()) {
                    (findStringOverride(R.string.disabled_textfield))
                        ?: stringResource(R.string.disabled_textfield)
                } else {
                    (findStringOverride(R.string.last_name_errortext))
                        ?: stringResource(R.string.last_name_errortext)
                }
                ),
            showError = (!lastNameState.value.isValid),
            onValueChange = (DocumentChangedHandler(viewModel)),
        )
        SpacerExtraLarge()
        // Username is display-only here: enableForm and showError are fixed to false and
        // NoOpTextHandler discards edits, so the value always comes from
        // profileState.userNameState.
        ProfileTextField(
            label = ((findStringOverride(R.string.username)) ?: stringResource(R.string.username)),
            value = (profileState.value.userNameState),
            enableForm = (false),
            errorMessage = (
                (findStringOverride(R.string.disabled_textfield))
                    ?: stringResource(R.string.disabled_textfield)
                ),
            showError = (false),
            onValueChange = (NoOpTextHandler),
        )
        SpacerExtraLarge()
        // Email edits go through EmailChangedHandler, which works out validity from the text
        // itself; showError here follows profileState.emailState.isValid.
        EmailTextField(
            label = ((findStringOverride(R.string.email)) ?: stringResource(R.string.email)),
            value = (profileState.value.emailState.email),
            placeholder = (findStringOverride(R.string.email_hint)) ?: stringResource(R.string.email_hint),
            enableForm = (profileState.value.enableForm),
            showError = (!profileState.value.emailState.isValid),
            onValueChange = (EmailChangedHandler(viewModel)),
        )
        SpacerExtraLarge()
        // A verified email shows a label in the theme's surface colour; otherwise a button starts
        // sendVerificationEmail through ProfileRefreshHandler, and only exactly true counts as
        // verified.
        if (true == photoState.value.verified) {
            LabelText(
                text = (findStringOverride(R.string.profile_email_verified)) ?: stringResource(R.string.profile_email_verified),
                color = (LocalAppColors.current.surface),
            )
        } else {
            PrimaryButton(
                modifier = (Modifier.padding(horizontal = dimensionResource(R.dimen.movie_carousel_arrow_left_padding))),
                text = (findStringOverride(R.string.profile_verify_email)) ?: stringResource(R.string.profile_verify_email),
                onClick = (ProfileRefreshHandler(viewModel)),
            )
        }
        SpacerSmall()
        SectionTitle(
            value = (findStringOverride(R.string.profile_location_title)) ?: stringResource(R.string.profile_location_title),
        )
        SpacerLarge()
        LabelText(
            text = (findStringOverride(R.string.profile_address_title)) ?: stringResource(R.string.profile_address_title),
            color = (LocalAppColors.current.textSecondary),
        )
        SpacerExtraLarge()
        FieldCaption(
            text = (findStringOverride(R.string.lb_country)) ?: stringResource(R.string.lb_country),
        )
        // The phone input splits its callbacks: the country code goes to CountryCodeHandler, and
        // the number (onDDDChange) goes to PhoneChangedHandler, which marks it valid only when
        // every character is a digit.
        PhoneInput(
            phoneState = (phoneState.value),
            enableForm = (profileState.value.enableForm),
            onCountryCodeChange = (CountryCodeHandler(viewModel)),
            onDDDChange = (PhoneChangedHandler(viewModel)),
        )
        SpacerLarge()
        FieldCaption(
            text = (findStringOverride(R.string.enter_birth_date)) ?: stringResource(R.string.enter_birth_date),
        )
        // Shows profileState.birthDate; each change is stored as text by BirthDateHandler.
        BirthDateInput(
            context = (context),
            birthDate = (profileState.value.birthDate),
            enableForm = (profileState.value.enableForm),
            onDateChange = (BirthDateHandler(viewModel)),
        )
        SpacerMedium()
        FieldCaption(
            text = (findStringOverride(R.string.lb_city)) ?: stringResource(R.string.lb_city),
        )
        SpacerExtraLarge()
        // Typing updates the city and starts CityChangedSuspend, clearing empties the predictions,
        // onCheckCurrentLocation writes the state field through StateFieldUpdater, a picked
        // prediction starts CitySelectedSuspend, and onFetchCurrentLocation sets the country
        // through CountryUpdater.
        LocationInput(
            locationState = (locationState.value),
            enableForm = (profileState.value.enableForm),
            onCityChange = (CityChangedHandler(viewModel)),
            onClearPredictions = (ClearLocationPredictions(viewModel)),
            onCheckCurrentLocation = (StateFieldUpdater(viewModel)),
            onSelectPrediction = (LocationSelectedHandler(viewModel)),
            onFetchCurrentLocation = (CountryUpdater(viewModel)),
        )
        SpacerLarge()
        SectionTitle(
            value = (findStringOverride(R.string.change_language)) ?: stringResource(R.string.change_language),
        )
        SpacerLarge()
        BodyText(
            text = (findStringOverride(R.string.select_language)) ?: stringResource(R.string.select_language),
        )
        SpacerMedium()
        // The selector reads the current language, the list and the expanded flag from
        // profileState; a flag click flips expanded in the view model's languageState through
        // ToggleFlagHandler, and picking a language calls onLanguageSelected in a coroutine.
        LanguageSelector(
            enableForm = (profileState.value.enableForm),
            currentLanguage = (profileState.value.languageState.currentLanguage),
            languages = (profileState.value.languageState.languages),
            onLanguageSelected = (LanguageSelectedHandler(viewModel)),
            onFlagClick = (ToggleFlagHandler(viewModel)),
            showBottomSpacing = (profileState.value.languageState.expanded),
        )
    }
}
