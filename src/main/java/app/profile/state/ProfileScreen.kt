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

@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel(),
    refresh: () -> Unit
) {
    // Remembered so the shown message survives recomposition; it is compared by id with the
    // profile's message below.
    val message = remember { mutableStateOf(Message()) }
    val profileState = model.profileState.collectAsState()
    val textState = model.firstNameState.collectAsState()
    val fieldState = model.lastNameState.collectAsState()
    val locationState = model.locationState.collectAsState()
    val phoneState = model.phoneState.collectAsState()
    val photoState = model.dialogState.collectAsState()

    val context = LocalContext.current

    // Written only by ProfileEventCollector; reading it below recomposes the screen when an event
    // arrives.
    val accountEvent: MutableState<AccountEvent> = remember { mutableStateOf(AccountEvent(ProfileEvent.Idle)) }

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
                    if (enableSave) model.saveProfileInformation()
                    else model.emitEvent(ProfileEvent.Idle)
                }
            )
        }
    ) {
        Container(innerPaddings = it) {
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
            message.value = profileState.unwrap().message
        } else if (message.unwrap().messageId != null) {
            if (message.unwrap().isError) {
                ColoredIconText(text = Localizer.getString(message.unwrap().messageId!!) ?: stringResource(id = message.unwrap().messageId!!))
            } else {
                AlternateIconText(text = Localizer.getString(message.unwrap().messageId!!) ?: stringResource(id = message.unwrap().messageId!!))
            }
            // Cleared after display, so another id is taken over only once hasChanges is set
            // again.
            model.hasChanges = false
        }

        // Only RefreshSuccess has visible output; Idle and any other event just log.
        when (accountEvent.value.event) {
            is ProfileEvent.RefreshSuccess -> {
                AlternateIconText(text = Localizer.getString(R.string.profile_refreshed) ?: stringResource(id = R.string.profile_refreshed))
            }
            else -> {
                InstrumentInjector.log_d("ThemesScreen", "event not supported")
            }
        }
    }

    // Keyed on context, so collection restarts if it changes and stops when the screen leaves
    // composition.
    LaunchedEffect(context) {
        model.eventFlow.collect(ProfileEventCollector(refresh, accountEvent))
    }
}

/**
 * Shorthand for reading .value; each overload matches one state type.
 */
fun MutableState<Message>.unwrap() = this.value

fun State<ProfileState>.unwrap() = this.value

/**
 * All State<T> overloads erase to the same JVM signature, so each extra one needs its own JvmName.
 */
@JvmName("unwrapFirstNameState")
fun State<FirstNameState>.unwrap() = this.value

@JvmName("unwrapLastNameState")
fun State<LastNameState>.unwrap() = this.value
