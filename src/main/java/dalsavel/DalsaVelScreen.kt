/*
 * Renders the goals editing screen as a Scaffold, with a save button in the bottom bar and the
 * form plus a feedback message as its content. Tapping the button launches a save through the view
 * model. The save disables the button and shows loading, then stores the study days with the total
 * minutes. It then copies the saved values into the view model fields and writes a success Message
 * into uiState. Network or server errors re-enable the button and set an error Message instead. A
 * local `message` state keeps the message taken from uiState, and isSelectionDirty decides when a
 * newer one may replace it.
 */
package dalsavel

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.account.goals.DalsaVelViewModel
import br.com.quavofen.newwizme.domain.Message
import app.ui.components.PrimaryButton
import app.profile.state.ContinueButtonState
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.Color
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import app.onboarding.setyourgoals.GoalsUiState
import app.layout.Container
import app.cache.Localizer
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import java.util.UUID

@Composable
internal fun DalsaVelScreen(
    viewModel: DalsaVelViewModel = hiltViewModel()
) {
    // Remembered across recompositions so the shown message survives redraws; it starts as a
    // default Message and is compared by id with uiState's message below.
    var message = remember { mutableStateOf(Message()) }
    // Converts the view model's flow into Compose state, so each new uiState value recomposes the
    // button and the content.
    val uiState = viewModel.uiState.collectAsState()

    Scaffold(
        modifier = Modifier.fsUnmask(),
        bottomBar = {
            PrimaryButton(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_medium),
                    vertical = dimensionResource(R.dimen.margin_extra_small)
                ),
                text = Localizer.getString(R.string.save) ?: stringResource(R.string.save),
                enabled = uiState.unwrapUiState().continueButton.enable,
                loading = uiState.unwrapUiState().continueButton.loading,
                onClick = {
                    viewModel.launch {
                        // Only NetworkException and ServerException are handled, and each ends
                        // with the button enabled again so the user can retry.
                        try {
                            // Disabling the button before the repository call keeps it
                            // unclickable, with a spinner, while the save is running.
                            viewModel.uiState.value = viewModel.uiState.value.copy(
                                continueButton = ContinueButtonState(
                                    enable = false,
                                    loading = true
                                )
                            )

                            // Only the days marked selected count towards the total; the full list
                            // is still what gets saved.
                            val selectedDays = viewModel.uiState.value.studyDays.filter {
                                it.selected
                            }

                            // The stored value is a total rather than a daily figure: 3 selected
                            // days × 30 minutes saves 90. fetchGoalsData divides it back by the
                            // selected-day count.
                            val minutes = selectedDays.size * viewModel.uiState.value.minutesSelection.minutesSelected

                            viewModel.preferencesRepository.goalsRepository.saveStudyDays(
                                viewModel.uiState.value.studyDays,
                                minutes
                            )
                            // Mirrors the saved values into the view model fields so they match
                            // what the repository now holds.
                            viewModel.selectedDays = viewModel.uiState.value.studyDays
                            viewModel.dailyGoal = viewModel.uiState.value.minutesSelection.minutesSelected
                            // Set before the success message is written so the content block
                            // accepts that message on its next composition.
                            viewModel.isSelectionDirty = true
                            // The random UUID bits give the message an id that differs from the
                            // one on screen, so the id check in the content block treats it as
                            // new.
                            viewModel.uiState.value = viewModel.uiState.value.copy(
                                continueButton = ContinueButtonState(
                                    enable = false,
                                    loading = false
                                ),
                                message = Message(id = UUID.randomUUID().mostSignificantBits, R.string.your_goals_saved, false)
                            )
                        } catch (e: NetworkException) {
                            // The flag is raised here as well so the error message is taken over
                            // and shown.
                            viewModel.isSelectionDirty = true
                            viewModel.uiState.value = viewModel.uiState.value.copy(
                                continueButton = ContinueButtonState(enable = true),
                                message = Message.new(ErrorMapper.getErrorMessage(e))
                            )
                        } catch (e: ServerException) {
                            // Same recovery as the network case, with the error text chosen by
                            // ErrorMapper for the server exception.
                            viewModel.isSelectionDirty = true
                            viewModel.uiState.value = viewModel.uiState.value.copy(
                                continueButton = ContinueButtonState(enable = true),
                                message = Message.new(ErrorMapper.getErrorMessage(e))
                            )
                        }
                    }
                },
            )
        },
        backgroundColor = Color.Transparent,
        content = { paddingValues ->
            Container(innerPaddings = paddingValues) {
                // The form reads uiState but writes its edits into the view model's selection
                // states.
                GoalsFormContent(uiState, viewModel)
            }

            // Take over a new message from the state once, otherwise show the current one as error or success text
            if (uiState.unwrapUiState().message.id != message.unwrapMessage().id && viewModel.isSelectionDirty) {
                // Writing this state triggers another composition; on that pass the ids match, so
                // the else branch renders the message.
                message.value = uiState.unwrapUiState().message
            } else {
                message.unwrapMessage().messageId?.let {
                    if (message.unwrapMessage().isError) {
                        ColoredIconText(text = Localizer.getString(message.unwrapMessage().messageId!!) ?: stringResource(message.unwrapMessage().messageId!!))
                    } else {
                        AlternateIconText(text = Localizer.getString(message.unwrapMessage().messageId!!) ?: stringResource(message.unwrapMessage().messageId!!))
                    }

                    // Clearing the flag after rendering means a later message is taken over only
                    // after a save or an error sets the flag again.
                    viewModel.isSelectionDirty = false
                }
            }
        }
    )
}

/**
 * Shorthand for reading .value; reading it inside composition subscribes the caller to changes.
 */
fun MutableState<Message>.unwrapMessage(): Message = value

/**
 * Same shorthand for the collected uiState.
 */
fun State<GoalsUiState>.unwrapUiState(): GoalsUiState = value
