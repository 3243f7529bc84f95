/*
 * Compose screen for the set-your-goals onboarding step. It renders the view model's uiState
 * (study days, minutes stepper, continue button, message) and edits that state directly from the
 * day and stepper callbacks. The continue button only calls onContinue. Moving forward waits for a
 * ContinueClicked event on questionsInit, while the back button navigates straight to the personal
 * information step.
 */
package app.onboarding.setyourgoals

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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.cache.Localizer
import app.profile.state.ContinueButtonState
import app.injection2.GoalsUiEvent
import app.layout.Container
import app.sync.ui.ColoredIconText
import app.ui.components.exerciseDialog
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.stepper.QuantityStepper
import app.ui.stepper.StudyDaysSelector
import app.ui.text.BoundedText
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.onboardingprofile.setyourgoals.OnBoardingSetDalsaVelViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import onboarding.OnBoardingStep

@Composable
fun OnBoardingSetDalsaVelScreen(
    navController: NavController,
    viewModel: OnBoardingSetDalsaVelViewModel = hiltViewModel()
) {
    // Collecting as state recomposes the screen on each uiState change. The callbacks below read
    // uiState.value instead, so each edit builds on the latest state rather than this snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // Local copy of the last message seen, compared by id further down to tell a new message from
    // one already stored.
    var message by remember { mutableStateOf(Message()) }

    // Keyed on Unit, so collection starts once and lasts while the screen stays composed; events
    // other than ContinueClicked are ignored.
    LaunchedEffect(Unit) {
        viewModel.questionsInit.collect { event ->
            if (event == GoalsUiEvent.ContinueClicked) {
                navController.navigate(OnBoardingStep.OnBoardingQuestionsInitScreen.name)
            }
        }
    }
    // The negative button returns to the personal information step; the positive button's enabled
    // and loading flags come from continueButton state.
    Scaffold(Modifier.fsUnmask(), bottomBar = {
        exerciseDialog(
            modifier = Modifier.padding(dimensionResource(R.dimen.space_16)),
            // A localized override is preferred over the bundled resource
            negativeText = Localizer.getString(R.string.title_on_boarding_persoanl_information_screen)
                ?: stringResource(R.string.title_on_boarding_persoanl_information_screen),
            positiveText = Localizer.getString(R.string.text_on_boarding_set_your_goals_description)
                ?: stringResource(R.string.text_on_boarding_set_your_goals_description),
            positiveButtonEnabled = uiState.continueButton.enable,
            positiveButtonLoading = uiState.continueButton.loading,
            negativeClick = {
                navController.navigate(
                    route = OnBoardingStep.OnBoardingPersonalInformationScreen.name,
                )
            },
            positiveClick = {
                viewModel.onContinue()
            }
        )
    }, content = { paddingValues ->

        Container(innerPaddings = paddingValues) {

            SelectableText(
                text = Localizer.getString(R.string.text_on_boarding_set_your_goals_title_basic_one)
                    ?: stringResource(R.string.text_on_boarding_set_your_goals_title_basic_one)
            )
            SpacerSmall()
            BoundedText(
                text = Localizer.getString(R.string.text_on_boarding_set_your_goals_description_basic_two)
                    ?: stringResource(R.string.text_on_boarding_set_your_goals_description_basic_two)
            )
            SpacerLarge()
            // Each toggle rebuilds the continue button, so it stays enabled only while at least
            // one day is selected; e.g. deselecting the only selected day disables it.
            StudyDaysSelector(
                days = uiState.studyDays,
                onToggle = { dia ->
                    val newStudyDays =
                        viewModel.uiState.value.studyDays.map {
                            // Days are matched by their day value. The matching day takes the
                            // inverse of the tapped day's selected flag, and all other days are
                            // kept unchanged.
                            if (it.day == dia.day) {
                                it.copy(selected = !dia.selected)
                            } else {
                                it
                            }
                        }

                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        studyDays = newStudyDays,
                        continueButton = newStudyDays.let { days ->
                            ContinueButtonState(
                                enable = days.any { it.selected }
                            )
                        },
                    )
                }
            )
            SpacerMedium()
            BoundedText(
                text = Localizer.getString(R.string.text_on_boarding_set_your_goals_description_basic_three)
                    ?: stringResource(R.string.text_on_boarding_set_your_goals_description_basic_three)
            )
            SpacerExtraLarge()
            // The stepper's enabled flag carries enableMinus and selected carries enablePlus, and
            // each click moves the value by 5. Minus from 15 gives 10 and disables minus; plus
            // from 125 gives 130 and disables plus. Neither click clamps the value itself, so
            // staying within 10 to 130 rests on those flags.
            QuantityStepper(
                count = uiState.minutesSelection.minutesSelected,
                enabled = uiState.minutesSelection.enableMinus,
                selected = uiState.minutesSelection.enablePlus,
                onMinusClick = {
                    val mintsProvi =
                        (viewModel.uiState.value.minutesSelection.minutesSelected - 5).let { return@let it }
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        minutesSelection = MinutesSelectionState(
                            minutesSelected = mintsProvi,
                            enableMinus = mintsProvi > 10,
                            enablePlus = true
                        )
                    )
                },
                onPlusClick = {
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        minutesSelection = (viewModel.uiState.value.minutesSelection.minutesSelected + 5).let {
                            return@let MinutesSelectionState(
                                minutesSelected = it,
                                enableMinus = true,
                                enablePlus = it < 130
                            )
                        }
                    )
                },
            )
        }
        if (uiState.message.id != message.id) {
            // A message with a new id is only stored here. The recomposition this triggers then
            // takes the else branch and shows it.
            message = uiState.message
        } else {
            // Text appears only when messageId is non-null, using the Localizer string when one
            // exists.
            message.messageId.let {
                it?.let {
                    ColoredIconText(
                        text = Localizer.getString(it) ?: stringResource(it)
                    )
                }
            }
        }

    })
}
