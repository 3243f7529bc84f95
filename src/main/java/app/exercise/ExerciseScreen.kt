/*
 * Renders one multiple-choice exercise. It normalizes the exercise's nullable fields, turns its
 * choices into ChoiceItems inside a MultipleChoice, and lays out a Scaffold with the title on top,
 * the feedback and action bar at the bottom, and the body in between. The body holds collapsible
 * content, the instruction text and the options. One MultipleChoiceViewModel is shared by all of
 * them: its collected state drives the bottom bar, the options receive the same instance, and the
 * confirm action logs an event before asking it to check the answer.
 */
package app.exercise

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.layout.Container
import app.compose.text.TextBlock as AnimatedSubtitleContent
import app.ui.choice.ChoiceButton
import app.ui.quiz.QuizFeedbackDialog
import app.ui.quiz.MultipleChoiceOptions
import app.ui.quiz.MultipleChoiceViewModel
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import app.compose.text.FadingTextLabel
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.MultipleChoice
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun ExerciseContent(
    exercise: Exercise,
    viewModel: MultipleChoiceViewModel = viewModel(),
    onContinueClick: () -> Unit,
    onSaveAnswer: (slideAnswer: SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    skipable: Boolean,
    onIDoNotKnowClick: () -> Unit,
) {
    val exerciseTitle: String = exercise.title.orEmpty()
    // A null skipable flag from the exercise counts as skippable.
    val checkExerciseSkipableFromService: Boolean = exercise.skipable ?: true
    // Either flag is enough to show the skip button. Service false with caller false hides it; a
    // null service flag shows it whatever the caller passes.
    val showSkipButton = checkExerciseSkipableFromService || skipable
    // Each of the three line-break tag spellings is replaced in turn, ignoring case, so
    // "a<BR>b</br>c" becomes "a\nb\nc".
    val exerciseContent: String = exercise.content.orEmpty().let { exerciseContent ->
        listOf(
            "<br>", "</br>", "<br/>"
        ).fold(exerciseContent) { acc, string -> acc.replace(string, "\n", ignoreCase = true) }
    }
    val exerciseInstruction: String = exercise.instructions.orEmpty()
    val contentPadding: Dp = dimensionResource(R.dimen.content_padding_large)
    // The expanded flag starts true and survives recompositions through remember.
    val isExpanded = remember { mutableStateOf(true) }

    // A null choice name becomes empty text and a null correct flag counts as wrong. The list and
    // the MultipleChoice are rebuilt on every recomposition.
    val multipleChoiceOptions: List<ChoiceItem> = exercise.choices.map { item ->
        ChoiceItem(
            id = item.id,
            text = item.name.orEmpty(),
            isCorrect = item.correct ?: false
        )
    }

    val multipleChoice = MultipleChoice(
        choicesList = multipleChoiceOptions,
    )
    // Collecting the view model's state makes the bottom bar recompose whenever that state
    // changes.
    val state by viewModel.state.collectAsState()

    Scaffold(
        topBar = {
            BoundedText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = contentPadding),
                text = exerciseTitle,
            )
        },
        bottomBar = {
            QuizFeedbackDialog.Content(
                state,
                showSkipButton,
                skipable,
                onSkipClick,
                onContinueClick,
                onIDoNotKnowClick,
                {
                    // The event is logged before checkAnswer, so it fires once for each confirm
                    // tap.
                    AppContainer.logExerciseEvent(
                        "confirm_answer",
                        exercise.id,
                        exercise.exerciseType
                    )
                    viewModel.checkAnswer()
                }
            )
        },
        backgroundColor = Color.Transparent
    ) { innerPaddings ->
        Container(
            innerPaddings = innerPaddings,
        ) {
            // The exercise content is shown only while expanded; visibility changes animate.
            AnimatedVisibility(
                visible = isExpanded.value
            ) {
               AnimatedSubtitleContent(text = exerciseContent)
            }
            // The button mirrors the expanded flag and flips it, which collapses or reveals the
            // content above.
            ChoiceButton(
                selected = isExpanded.value,
                onClick = { isExpanded.value = !isExpanded.value }
            )
            SpacerLarge()
            FadingTextLabel(text = exerciseInstruction)
            SpacerLarge()
            // The same view model passed here backs the bottom bar, so both act on one state.
            MultipleChoiceOptions(
                multipleChoice = multipleChoice,
                viewModel = viewModel,
                onSaveAnswer = onSaveAnswer
            )
        }
    }
}
