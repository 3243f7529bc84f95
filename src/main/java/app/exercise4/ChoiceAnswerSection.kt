/*
 * Shows the answer controls for a choice slide and saves the graded result. Before grading
 * (Complete, Incomplete or Idle), it draws a two-button dialog whose secondary action is skip or
 * I-do-not-know. After grading, it turns the state's answer maps into a SlideAnswer through
 * buildSlideAnswer and passes that to onSaveAnswer. Non-ghost slides then continue on their own,
 * while ghost slides show a button and wait for onContinue.
 */
package app.exercise4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.meta.PreferenceModel
import app.ui.components.twoButtonDialog
import app.ui.exercise.AnswerState
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.SlideAnswer
import exercise.feedback.defaultAnswerButton
import java.util.HashMap

@Composable
fun ChoiceAnswerSection(
    modifier: Modifier,
    state: AnswerState,
    isExerciseMode: Boolean,
    isGhostSlide: Boolean,
    comment: String = Localizer.getString(R.string.end_exercise) ?: stringResource(R.string.end_exercise),
    onConfirmAnswer: () -> Unit,
    onContinue: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkip: () -> Unit,
    showSkipText: Boolean,
    onIDoNotKnowClick: () -> Unit,
) {

    // The label and the dialog's click handler both branch on showSkipText, so the text shown
    // always matches the callback that fires.
    val buttonTextRes = if (showSkipText) R.string.i_do_not_know else R.string.skip
    // Localizer is tried first, and the Compose string resource is used only when it returns null.
    val buttonText = Localizer.getString(buttonTextRes) ?: stringResource(buttonTextRes)
    if (state is AnswerState.Complete) {
        twoButtonDialog(
            modifier,
            buttonText,
            comment,
            isExerciseMode,
            true,
            {
                if (showSkipText) onIDoNotKnowClick() else onSkip()
            },
            onConfirmAnswer
        )
    } else if (state is AnswerState.Incomplete || state is AnswerState.Idle) {
        twoButtonDialog(
            modifier,
            buttonText,
            comment,
            isExerciseMode,
            false,
            {
                if (showSkipText) onIDoNotKnowClick() else onSkip()
            },
            { }
        )
    } else if (state is AnswerState.CorrectAnswerState) {
        val slideAnswer = buildSlideAnswer(
            status = AnswerStatus.CORRECT,
            answerValues = state.answerValues,
            correctAnswers = state.correctAnswers,
        )
        // The save and continue run inside a LaunchedEffect keyed on state, so they happen once
        // for each graded state rather than on every recomposition.
        LaunchedEffect(state) {
            onSaveAnswer(slideAnswer)
            if (!isGhostSlide) onContinue()
        }
        if (isGhostSlide) defaultAnswerButton(
            modifier,
            true,
            onClick = onContinue
        )
    } else if (state is AnswerState.IncorrectAnswerState) {
        val slideAnswer = buildSlideAnswer(
            status = AnswerStatus.WRONG,
            answerValues = state.answerValues,
            correctAnswers = state.correctAnswers,
        )
        LaunchedEffect(state) {
            onSaveAnswer(slideAnswer)
            if (!isGhostSlide) onContinue()
        }
        if (isGhostSlide) defaultAnswerButton(
            modifier,
            false,
            onClick = onContinue
        )
    }
}

/**
 * Adds one ChoiceAnswer per correctAnswers entry, so ids found only in answerValues are dropped,
 * and the order follows HashMap iteration, which is unspecified. A missing user answer becomes "",
 * and each choice's status comes from namesMatch, apart from the slide status passed in. For
 * example, with correctAnswers {a=x} and empty answerValues, a gets content "" and namesMatch(x,
 * "") decides its status.
 */
fun buildSlideAnswer(
    status: AnswerStatus,
    answerValues: HashMap<String, String>,
    correctAnswers: HashMap<String, String>,
): SlideAnswer {
    val choiceAnswers = mutableListOf<ChoiceAnswer>()

    correctAnswers.entries.forEach { (id, value) ->
        val userAnswer = answerValues[id] ?: ""
        val answerStatus = if (PreferenceModel.namesMatch(value, userAnswer)) AnswerStatus.CORRECT else AnswerStatus.WRONG
        choiceAnswers.add(
            ChoiceAnswer(
                choiceId = id,
                content = userAnswer,
                status = answerStatus
            )
        )
    }
    val slideAnswer =  SlideAnswer(
        answers = choiceAnswers,
        slideStatus = status,
    )
    return slideAnswer
}
