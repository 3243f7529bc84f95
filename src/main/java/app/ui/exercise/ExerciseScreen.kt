/*
 * Builds the exercise screen: a title bar, a scrollable paragraph with answer fields, and a bottom
 * answer section wired to action objects. The paragraph is built once into a remembered
 * MutableState shared by AnswerChangeHandler, which receives edits, and CheckAnswerAction, which
 * grades on confirm, so both work on the same answers. The view model's state flow feeds both the
 * paragraph section and the bottom bar, and ResetStateAction is given the view model together with
 * the skip callback.
 */
package app.ui.exercise

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.SlideAnswer
import app.exercise4.ChoiceAnswerSection
import app.exercise4.ParagraphSection
import app.cache.Localizer
import app.ui.text.BoundedText

@Composable
fun ExerciseScreen(
    exercise: Exercise,
    viewModel: ParagraphViewModel,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    shouldShowSkipFlag: Boolean,
    onIDoNotKnowClick: () -> Unit,
) {

    // Collect the state from the ViewModel
    val state by viewModel.state.collectAsState()

    val exerciseTitle = exercise.title ?: ""
    // A null skipable counts as skippable, and the flag can only widen skipping. For example,
    // skipable false with shouldShowSkipFlag true still gives canSkip true.
    val canSkipDefaultTrue = exercise.skipable ?: true
    val canSkip = canSkipDefaultTrue || shouldShowSkipFlag
    // Prefer the localized text, fall back to the bundled resource
    val localizedText = Localizer.getString2(2132017657) ?: stringResource(2132017657)

    // The remember has no keys, so a different exercise or changed localized text does not rebuild
    // the paragraph while this composable stays in the composition.
    val paragraphState = remember {
        mutableStateOf(
            ParagraphBuilder.buildParagraph(
                exercise,
                localizedText
            )
        )
    }

    val backgroundColor = Color.Transparent

    // In the bottom bar, only the save-answer wrapper is remembered, keyed by onSaveAnswer. New
    // CheckAnswerAction and ResetStateAction objects are created on each recomposition.
    Scaffold(
        topBar = {
            Column {
                BoundedText(
                    text = exerciseTitle,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        bottomBar = {
            ChoiceAnswerSection(
                Modifier.fillMaxWidth(),
                state,
                canSkip,
                exercise.showCorrection(),
                onConfirmAnswer = CheckAnswerAction(
                    exercise = exercise,
                    paragraphViewModel = viewModel,
                    paragraph = paragraphState
                ),
                onContinue = onContinueClick,
                onSaveAnswer = remember(onSaveAnswer) { SlideAnswerClick(onSaveAnswer) },
                onSkip = ResetStateAction(viewModel, onSkipClick),
                showSkipText = shouldShowSkipFlag,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        },
        backgroundColor = backgroundColor,
        content = { paddingValues ->
            Box(
                Modifier
                    .background(backgroundColor)
                    .padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                // The Scaffold's top padding is applied inside the scrolling column and its bottom
                // padding on the outer Box, so the paragraph scrolls clear of both bars.
                Column(
                    Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(top = paddingValues.calculateTopPadding())
                ) {
                    ParagraphSection(
                        value = paragraphState.value,
                        state = state,
                        onValueChange = AnswerChangeHandler(
                            viewModel = viewModel,
                            paragraphRef = paragraphState
                        )
                    )
                }
            }
        }
    )
}
