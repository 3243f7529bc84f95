/*
 * Renders an exercise screen from the view model's state: a title, an answer keyboard and, at the
 * bottom, either a continue button or response feedback. Key presses go to submitAnswer and the
 * delete key goes to undoLastAnswer, so the view model owns the typed answer. The continue button
 * writes isComplete straight into the view model's state, which swaps the button for the feedback.
 * Once isEnabledContinue becomes true, a launched effect reports a correct SlideAnswer through
 * onSaveAnswer.
 */
package app.aldavex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.cache.Localizer
import app.layout.PaddedBox
import app.aldavex.ui.showResponseFeedback
import app.theme.LocalColors
import app.ui.AnswerKeyboard
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.app.ui.exercise.aldavex.MultipleAldaVexViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun MultipleAldaVexScreen(
    model: MultipleAldaVexViewModel = hiltViewModel(),
    onSaveAnswer: (SlideAnswer) -> Unit,
    onFinishedExercise: () -> Unit,
) {
    // collectAsState recomposes the screen on each state emission, and every read below goes
    // through state.value so it sees the latest snapshot.
    val state = model.state.collectAsState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(dimensionResource(2131165795)),
        ) {
            // With a theme set, the title uses the surfaceDim color; without one, BoundedText
            // keeps its own default color.
            if (state.value.theme != null) {
                BoundedText(
                    text = state.value.title,
                    color = LocalColors.current.surfaceDim,
                )
            } else {
                BoundedText(
                    text = state.value.title,
                )
            }

            SpacerMedium()
            SpacerMedium()
            // Both branches pass identical arguments to AnswerKeyboard and differ only in the
            // PaddedBox with an onPrimary background, so a change to one call must be copied to
            // the other.
            if (state.value.theme != null) {
                PaddedBox(
                    modifier = Modifier.fillMaxWidth(),
                    backgroundColor = LocalColors.current.onPrimary,
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // isEnabled is the inverse of isEnabledContinue, so the keyboard stops
                        // taking input as soon as continuing is allowed, while isHighlighted
                        // follows isComplete.
                        AnswerKeyboard(
                            modifier = Modifier.fillMaxWidth(),
                            pin = state.value.visor.value,
                            isCorrect = state.value.visor.isCorrect,
                            isEnabled = !state.value.isEnabledContinue,
                            isHighlighted = state.value.isComplete,
                            answers = state.value.answerOptionsList,
                            keys = state.value.keyboardState.letters,
                            onDeleteKey = {
                                model.undoLastAnswer()
                            },
                            onKeyboardClick = {
                                model.submitAnswer(it)
                            },
                        )
                    }
                }
            } else {
                AnswerKeyboard(
                    modifier = Modifier.fillMaxWidth(),
                    pin = state.value.visor.value,
                    isCorrect = state.value.visor.isCorrect,
                    isEnabled = !state.value.isEnabledContinue,
                    isHighlighted = state.value.isComplete,
                    answers = state.value.answerOptionsList,
                    keys = state.value.keyboardState.letters,
                    onDeleteKey = {
                        model.undoLastAnswer()
                    },
                    onKeyboardClick = {
                        model.submitAnswer(it)
                    },
                )
            }
        }

        // The Box aligns its children BottomCenter, so the feedback or the button is drawn at the
        // bottom, on top of the full-size column.
        if (state.value.isComplete) {
            // Passes an empty message, the current theme, false and onFinishedExercise, so
            // finishing the exercise is left to the feedback component.
            showResponseFeedback(
                "",
                state.value.theme,
                false,
                onFinishedExercise,
            )
        } else {
            // The button is enabled only while isEnabledContinue is true, and its click sets
            // isComplete by copying the state object directly rather than through a view model
            // method.
            PrimaryButton(
                modifier = Modifier.padding(dimensionResource(2131165795)),
                // Localized override first, bundled string resource as fallback.
                text = Localizer.getString(2132017304) ?: stringResource(2132017304),
                enabled = state.value.isEnabledContinue,
                onClick = {
                    model.state.value = model.state.value.copy(
                        isComplete = true,
                    )
                },
            )
        }

        // Keyed on Unit, the effect runs once while this branch stays in composition. If
        // isEnabledContinue turns false and then true again, the effect leaves and re-enters, so
        // onSaveAnswer fires a second time. The status is fixed at CORRECT, and the answers are
        // read from state when the effect runs.
        if (state.value.isEnabledContinue) {
            LaunchedEffect(
                key1 = Unit,
                block = {
                    onSaveAnswer(
                        SlideAnswer(
                            slideStatus = AnswerStatus.CORRECT,
                            answers = state.value.answerOptionsList,
                        ),
                    )
                },
            )
        }
    }
}
