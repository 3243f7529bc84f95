/*
 * Renders the order-the-sentence exercise from one state value. ShowOrderTheSentence collects the
 * VisorViewModel state and shows either the selector or the finished sentence, while
 * SentenceContent draws the action controls for that same state. The selector callback writes
 * EnableConfirmAnswer when a label is selected and ShowVisorAndSelector when it is deselected,
 * which moves the controls between the disabled-confirm dialog and the confirm dialog. Once a
 * correct or incorrect state arrives, SentenceContent stores the answer through onSaveAnswer and
 * shows a continue button, and ShowOrderTheSentence lists that answer's items.
 */
package app.ui.orderthesentences

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.orderthesentence.OrderTheSentenceViewModel
import app.ui.orderthesentence.VisorAction as OrderTheSentenceState
import app.ui.orderthesentence.VisorViewModel
import app.cache.Localizer
import app.ui.components.twoButtonDialog
import exercise.feedback.answerButton
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.OrderTheSentence
import br.com.quavofen.newwizme.domain.toSentenceItemList

/**
 * isEnabled only toggles the negative button, while isCorrect picks both the negative button's
 * label and whether that button fires onIDoNotKnowClick or onSkipClick.
 */
@Composable
fun SentenceContent(
    state: OrderTheSentenceState,
    isEnabled: Boolean,
    isCorrect: Boolean,
    onSkipClick: () -> Unit,
    onConfirmAnswerClick: () -> Unit,
    onContinueClick: () -> Unit,
    onSaveAnswer: (String, Boolean) -> Unit,
    onIDoNotKnowClick: () -> Unit
) {
    // For example, isCorrect true picks label_inicial_select_complete_answer and routes the
    // negative click to onIDoNotKnowClick; false picks the incomplete label and onSkipClick.
    val dialogTitleId = if (isCorrect)
        R.string.label_inicial_select_complete_answer else
        R.string.label_inicial_select_incomplete_answer
    // Localizer is asked first, and when it returns null the bundled string resource is used;
    // every label in these composables uses the same fallback.
    val dialogTitle: String = Localizer.getString(dialogTitleId) ?: stringResource(id = dialogTitleId)
    val dialogMessage = Localizer.getString(R.string.initial_select_confirm_answer_option_1)
        ?: stringResource(R.string.initial_select_confirm_answer_option_1)

    when (state) {
        is OrderTheSentenceState.EnableConfirmAnswer -> {
            // This branch is the only one that enables the positive button and wires it to
            // onConfirmAnswerClick; ShowOrderTheSentence enters it when the selector reports a
            // chosen label.
            twoButtonDialog(
                modifier = Modifier,
                negativeText = dialogTitle,
                positiveText = dialogMessage,
                showNegativeButton = isEnabled,
                positiveButtonEnabled = true,
                negativeClick = {
                    if (isCorrect) onIDoNotKnowClick() else onSkipClick()

                },
                positiveClick = onConfirmAnswerClick
            )
        }

        is OrderTheSentenceState.ShowCorrectAnswer -> {
            // The correct branch stores correctAnswer, and the incorrect branch below stores
            // visorValue, each once per state. Each is stored with its matching correctness flag.
            LaunchedEffect(state) { onSaveAnswer(state.correctAnswer, true) }
            // After a correct answer the continue button is enabled and calls onContinueClick.
            answerButton(modifier = Modifier.fillMaxWidth(), enabled = true,
                text = Localizer.getString(R.string.label_continue)
                    ?: stringResource(R.string.label_continue),
                onClick = onContinueClick
            )
        }

        is OrderTheSentenceState.ShowIncorrectAnswer -> {
            LaunchedEffect(state) { onSaveAnswer(state.visorValue, false) }
            // Here the continue button is built with enabled set to false, unlike the correct
            // branch.
            answerButton(modifier = Modifier.fillMaxWidth(), enabled = false,
                text = Localizer.getString(R.string.label_continue)
                    ?: stringResource(R.string.label_continue),
                onClick = onContinueClick
            )
        }

        else -> twoButtonDialog(
            modifier = Modifier,
            negativeText = dialogTitle,
            positiveText = dialogMessage,
            showNegativeButton = isEnabled,
            positiveButtonEnabled = false,
            negativeClick = {
                if (isCorrect) onIDoNotKnowClick() else onSkipClick()
            },
            positiveClick = {}
        )
    }
}


/**
 * States other than the four handled below leave the padded column empty, and the whole body
 * recomposes each time the collected state changes.
 */
@Composable
fun ShowOrderTheSentence(
    modifier: Modifier = Modifier,
    orderTheSentenceViewModel: VisorViewModel,
    orderSelectorNew: OrderTheSentence,
    orderTheSentenceComponentViewModel: OrderTheSentenceViewModel
) {
    val state by orderTheSentenceViewModel.state.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_sm))
    ) {
        when (state) {
            // Both states share one group so the selector keeps its state while switching between them
            is OrderTheSentenceState.ShowVisorAndSelector,
            is OrderTheSentenceState.EnableConfirmAnswer -> {
                // The callback gets the tapped label and whether it is now selected. When it is
                // selected, the callback pushes EnableConfirmAnswer carrying orderSelectorNew and
                // that label. When it is deselected, it pushes ShowVisorAndSelector with
                // orderSelectorNew only, so the label is dropped.
                OrderTheSentencesContent(orderTheSentenceComponentViewModel) { label, buttonSelected ->
                    if (buttonSelected) {
                        with(orderTheSentenceViewModel) {
                            events.value = OrderTheSentenceState.EnableConfirmAnswer(
                                orderSelectorNew, label
                            )
                        }
                    } else {
                        with(orderTheSentenceViewModel) {
                            events.value = OrderTheSentenceState.ShowVisorAndSelector(
                                orderSelectorNew
                            )
                        }
                    }
                }
            }

            is OrderTheSentenceState.ShowCorrectAnswer -> {
                // The explicit cast is needed because state is a delegated property, so Kotlin
                // cannot smart-cast it after the is check.
                SentenceItemsList(
                    (state as OrderTheSentenceState.ShowCorrectAnswer).correctAnswer.toSentenceItemList()
                )
            }

            is OrderTheSentenceState.ShowIncorrectAnswer -> {
                val incorrectAnswer = state as OrderTheSentenceState.ShowIncorrectAnswer
                // The user's visorValue is shown with isCorrect false, so the cards use the
                // incorrect colour, and answer becomes the pulsing subtitle under the label.
                SentenceItemsList(
                    incorrectAnswer.visorValue.toSentenceItemList(), false,
                    incorrectAnswer.answer
                )
            }

            else -> Unit
        }
    }
}
