/*
 * Picks the feedback UI for a quiz answer from the current MultipleChoiceState. Title and
 * description strings are looked up in Localizer first, and the Android string resource is used
 * when that lookup returns null. The corrected and incorrect states show a single answer button,
 * or call onContinueClick straight away when showCorrection is false. The selected state and all
 * other states show a two-button exerciseDialog, and allowContinue decides whether its negative
 * button is enabled.
 */
package app.ui.quiz

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.ui.components.exerciseDialog
import exercise.feedback.defaultAnswerButton
import app.cache.Localizer
import br.com.quavofen.newwizme.R

/**
 * Chooses feedback by MultipleChoiceState. Only ShowSelectedState enables the positive button.
 */
object QuizFeedbackDialog {

    @Composable
    fun Content(
        state: MultipleChoiceState,
        allowContinue: Boolean,
        isCorrect: Boolean,
        onSkipClick: () -> Unit,
        onContinueClick: () -> Unit,
        onIDoNotKnowClick: () -> Unit,
        onPositiveClick: () -> Unit
    ) {
        val titleId = if (isCorrect) R.string.activity_quiz_correct_answer else R.string.activity_quiz_incorrect_answer
        // The title depends only on isCorrect. For example, isCorrect = false selects
        // activity_quiz_incorrect_answer.
        val title = Localizer.getString(titleId) ?: stringResource(titleId)
        val description = Localizer.getString(R.string.activity_quiz_check_out_corrected_answer)
            ?: stringResource(R.string.activity_quiz_check_out_corrected_answer)

        when (state) {
            is MultipleChoiceState.ShowCorrectedAnswerState -> {
                if (!state.showCorrection)
                    // LaunchedEffect keyed on state runs onContinueClick once for each state value
                    // that is not equal to the previous one, rather than on every recomposition.
                    LaunchedEffect(state) { onContinueClick() }
                else
                    defaultAnswerButton(
                        modifier = Modifier,
                        enabled = true,
                        onClick = onContinueClick
                    )
            }

            is MultipleChoiceState.ShowIncorrectAnswerState -> {
                if (!state.showCorrection)
                    LaunchedEffect(state) { onContinueClick() }
                else
                    defaultAnswerButton(
                        modifier = Modifier,
                        enabled = false,
                        onClick = onContinueClick
                    )
            }

            is MultipleChoiceState.ShowSelectedState -> {
                val selectedDescription = Localizer.getString(2132017304) ?: stringResource(2132017304)
                exerciseDialog(
                    modifier = Modifier,
                    negativeText = title,
                    positiveText = selectedDescription,
                    negativeButtonEnabled = allowContinue,
                    positiveButtonEnabled = true,
                    negativeClick = { if (isCorrect) onIDoNotKnowClick() else onSkipClick() },
                    positiveClick = onPositiveClick
                )
            }

            else -> {
                // Other states get a dialog with the positive button disabled, so its positive
                // action does nothing.
                exerciseDialog(
                    modifier = Modifier,
                    negativeText = title,
                    positiveText = description,
                    negativeButtonEnabled = allowContinue,
                    positiveButtonEnabled = false,
                    negativeClick = if (isCorrect) onIDoNotKnowClick else onSkipClick,
                    positiveClick = {}
                )
            }
        }
    }
}
