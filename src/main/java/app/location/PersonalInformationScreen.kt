/*
 * The onboarding step that collects personal details. It shows the view model's three state flows,
 * follows its one-off events to navigate, and places back and continue in the bottom bar. The
 * submit state decides whether continue is enabled or loading, and it carries the message shown
 * under the form.
 */
package app.location

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.cache.Localizer
import app.injection2.GoalsUiEvent
import app.layout.Container
import app.sync.ui.ColoredIconText
import app.ui.components.exerciseDialog
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.onboardingprofile.personalinformation.PersonalInformationViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import onboarding.OnBoardingStep

/**
 * Personal information step: birth date, phone and address. Back returns to the avatar step;
 * continue saves them and moves on to the goals step.
 */
@Composable
fun PersonalInformationScreen(
    navController: NavController,
    model: PersonalInformationViewModel = hiltViewModel(),
) {
    // Passed down so the birth date field can open the date picker.
    val context = LocalContext.current
    // The submit state drives the continue button and the message; the other two states are passed
    // to the form.
    val formState = model.submitState.collectAsState()
    val phoneState = model.validationState.collectAsState()
    val locationState = model.personalInfoState.collectAsState()
    // Compared by id with the state's message to tell when a new one has arrived.
    var message by remember { mutableStateOf(Message()) }

    // Keyed on Unit, so the collector starts once and keeps running across recompositions until
    // the screen leaves composition.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            if (event == GoalsUiEvent.ContinueClicked) {
                // Only ContinueClicked navigates; any other event is ignored here.
                navController.navigate(OnBoardingStep.OnBoardingSetDalsaVelScreen.name)
            }
        }
    }
    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            exerciseDialog(
                modifier = Modifier.padding(dimensionResource(R.dimen.padding_large)),
                negativeText = Localizer.getString(R.string.commons_back_button)
                    ?: stringResource(R.string.commons_back_button),
                positiveText = Localizer.getString(R.string.commons_continue_button)
                    ?: stringResource(R.string.commons_continue_button),
                positiveButtonEnabled = formState.value.continueButtonState.enable,
                positiveButtonLoading = formState.value.continueButtonState.loading,
                negativeClick = ChooseAvatarNavigation(navController),
                positiveClick = ContinueAction(model),
            )
        }
    ) { paddingValues ->
        Container(innerPaddings = paddingValues) {
            PersonalInformationContent(context, model, formState, phoneState, locationState)
        }
        // A new message is stored first and shown on the following composition.
        if (formState.value.message.id != message.id) {
            // Writing this state triggers another composition, in which the ids match and the else
            // branch shows the message.
            message = formState.value.message
        } else {
            // A message without a resource id shows nothing; one with an id asks Localizer first
            // and falls back to the bundled string.
            message.messageId?.let {
                ColoredIconText(text = Localizer.getString(it) ?: stringResource(it))
            }
        }
    }
}
