/*
 * Builds the goals form. While uiState.isLoading is set it shows a loading indicator; otherwise it
 * shows a study-days selector and a minutes stepper. Values are read from uiState, but edits go to
 * viewModel.selectedDaysState and viewModel.goalState, not to uiState directly.
 */
package dalsavel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.goals.DalsaVelViewModel
import app.onboarding.setyourgoals.GoalsUiState
import app.onboarding.setyourgoals.MinutesSelectionState
import app.ui.loading.LoadingIndicator
import app.cache.Localizer
import app.ui.stepper.StudyDaysSelector
import app.ui.stepper.QuantityStepper
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.BoundedText
import app.ui.text.SelectableText

@Composable
internal fun GoalsFormContent(uiState: State<GoalsUiState>, viewModel: DalsaVelViewModel) {
    SpacerSmall()
    SelectableText(text = Localizer.getString(R.string.study_days) ?: stringResource(R.string.study_days))

    if (uiState.unwrapUiState().isLoading) {
        LoadingIndicator()
    } else {
        SpacerSmall()
        BoundedText(text = Localizer.getString(R.string.select_days_hint) ?: stringResource(R.string.select_days_hint))
        SpacerLarge()
        StudyDaysSelector(
            days = uiState.unwrapUiState().studyDays,
            onToggle = { selection ->
                viewModel.selectedDaysState.value = viewModel.uiState.value.studyDays.map {
                    if (it.day == selection.day) {
                        // Flips the flag using the value carried by the tapped selection.
                        it.copy(selected = !selection.selected)
                    } else {
                        it
                    }
                }
            }
        )
        SpacerMedium()
        BoundedText(text = Localizer.getString(R.string.minutes_per_day_hint) ?: stringResource(R.string.minutes_per_day_hint))
        SpacerExtraLarge()
        QuantityStepper(
            text = Localizer.getString(R.string.minutes) ?: stringResource(R.string.minutes),
            count = uiState.unwrapUiState().minutesSelection.minutesSelected,
            enabled = uiState.unwrapUiState().minutesSelection.enableMinus,
            selected = uiState.unwrapUiState().minutesSelection.enablePlus,
            onMinusClick = {

                val minutes = viewModel.uiState.value.minutesSelection.minutesSelected - 5

                viewModel.goalState.value = MinutesSelectionState(
                    minutesSelected = minutes,
                    enableMinus = minutes > 10,
                    enablePlus = true
                )
            },
            onPlusClick = {
                val minutes = viewModel.uiState.value.minutesSelection.minutesSelected + 5

                viewModel.goalState.value = MinutesSelectionState(
                    minutesSelected = minutes,
                    enableMinus = true,
                    enablePlus = minutes < 130
                )
            }
        )
    }
}
