/*
 * Renders the choices of a multiple-choice exercise from the view model's state and reports the
 * result. On first composition it moves the view model from Idle to the initial state for this
 * exercise. Choice taps go back to the view model through onChoiceSelected. Once the state becomes
 * a corrected or incorrect result, the chosen item becomes a single-choice SlideAnswer passed to
 * onSaveAnswer, with the choices and correct response shown only when showCorrection is set.
 */
package app.ui.quiz

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.MultipleChoice
import br.com.quavofen.newwizme.domain.SlideAnswer
import com.fullstory.instrumentation.InstrumentInjector

@Composable
fun MultipleChoiceOptions(
    modifier: Modifier = Modifier,
    multipleChoice: MultipleChoice,
    viewModel: MultipleChoiceViewModel,
    onSaveAnswer: (SlideAnswer) -> Unit
) {
    val state by viewModel.state.collectAsState()

    // Nothing created yet: start with the initial state for this multiple choice
    if (state is MultipleChoiceState.Idle && viewModel.state.value is MultipleChoiceState.Idle) {
        // Writing mutableState makes the collected state emit ShowInitState, which recomposes this
        // function into that branch. Checking value as well as the collected state avoids
        // resetting a flow that has already moved past Idle.
        viewModel.mutableState.value = MultipleChoiceState.ShowInitState(multipleChoice = multipleChoice)
    }

    Column(
        modifier = modifier
    ) {
        // The state is bound to a local val so each branch can read the fields of its smart-cast
        // subtype.
        when (val currentState = state) {
            is MultipleChoiceState.Empty -> {
                Text(text = "Invalid State")
            }

            is MultipleChoiceState.Idle -> {
                // This branch only logs, and nothing is drawn until the state leaves Idle.
                InstrumentInjector.log_d("MultipleChoice", "MultipleChoice Not Created")
            }

            is MultipleChoiceState.ShowInitState -> {
                MultipleChoiceScreen.Content(
                    multipleChoice = currentState.multipleChoice,
                ) { choiceItem ->
                    viewModel.onChoiceSelected(choiceItem)
                }
            }

            is MultipleChoiceState.ShowSelectedState -> {
                // This is drawn the same way as the initial state, from the multipleChoice this
                // state carries, and further taps still go to onChoiceSelected.
                MultipleChoiceScreen.Content(
                    multipleChoice = currentState.multipleChoice,
                ) { choiceItem ->
                    viewModel.onChoiceSelected(choiceItem)
                }
            }

            is MultipleChoiceState.ShowCorrectedAnswerState -> {
                if (currentState.showCorrection)
                    showChoices(currentState.multipleChoice)

                // Keyed on Unit, so the answer is saved once when this branch enters composition,
                // not on every recomposition.
                LaunchedEffect(Unit) {
                    onSaveAnswer(toSlideAnswer(currentState.choiceItem, AnswerStatus.CORRECT))
                }
            }

            is MultipleChoiceState.ShowIncorrectAnswerState -> {
                // Without showCorrection nothing is drawn for a wrong answer, but the answer is
                // still saved below.
                if (currentState.showCorrection) {
                    showChoices(currentState.multipleChoice)
                    SpacerMedium()
                    FadingTextLabel(
                        text = Localizer.getString(R.string.exercise_correct_answer)
                            ?: stringResource(R.string.exercise_correct_answer)
                    )
                    PulsingText(
                        text = currentState.correctResponse,
                        color = LocalColors.current.onSecondary
                    )
                }

                LaunchedEffect(Unit) {
                    onSaveAnswer(toSlideAnswer(currentState.choiceItem, AnswerStatus.WRONG))
                }
            }
        }
    }
}

/**
 * Builds a single-choice SlideAnswer from the chosen item's id and the given status.
 */
internal fun toSlideAnswer(
    choiceItem: ChoiceItem,
    answerStatus: AnswerStatus
): SlideAnswer = SlideAnswer.createSlideAnswerSingleChoice(
    ChoiceAnswer(
        choiceId = choiceItem.id,
        status = answerStatus
    )
)
