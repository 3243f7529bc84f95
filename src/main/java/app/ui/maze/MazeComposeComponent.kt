/*
 * Renders a two-column matching exercise and reports its outcome to an exercise-level view model.
 * MazeScreen collects MazeComponentViewModel state and draws MazeBoard, whose two MazeItemColumn
 * lists send taps back as indexes for evaluatePair to judge. Once the component state carries
 * gameCompleted, MazeScreen sets ExerciseViewModel's mutableUiState to a correct or incorrect
 * result. On failure it also rebuilds the maze with reset choices and shows an error banner.
 * MazeBottomButtons turns that ExerciseUiState into a skip dialog or a continue button that saves
 * the SlideAnswer; each label prefers Localizer's string and falls back to the string resource
 * when Localizer returns null.
 */
package app.ui.maze

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.components.twoButtonDialog
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.Maze
import br.com.quavofen.newwizme.domain.MazeItemChoice
import br.com.quavofen.newwizme.domain.MazeItemState
import br.com.quavofen.newwizme.domain.SlideAnswer
import exercise.feedback.answerButton
import kotlinx.coroutines.flow.update
import maze.ChoiceOrderComparator
import maze.ExerciseUiState
import maze.ExerciseViewModel
import maze.MazeComponentState
import maze.MazeComponentViewModel

/**
 * Draws the bottom area for the current ExerciseUiState; any state other than Idle,
 * ShowCorrectAnswer or ShowInCorrectAnswer draws nothing.
 */
@Composable
fun MazeBottomButtons(
    state: ExerciseUiState,
    isEnabled: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    isDone: Boolean,
    isAnswered: Boolean,
    onIDoNotKnowClick: () -> Unit
) {
    when (state) {
        ExerciseUiState.Idle -> {
            // isDone selects both the title and the action, so the title and the callback stay
            // paired: true gives canNotDoMoreTitle with onIDoNotKnowClick, and false gives
            // skipExercise with onSkipClick.
            val titleRes = if (isDone) R.string.canNotDoMoreTitle else R.string.skipExercise
            twoButtonDialog(
                Modifier.background(Color.Transparent),
                Localizer.getString(titleRes) ?: stringResource(titleRes),
                Localizer.getString(R.string.continue_action) ?: stringResource(R.string.continue_action),
                isEnabled,
                false,
                {
                    if (isDone) onIDoNotKnowClick() else onSkipClick()
                },
                {}
            )
        }

        is ExerciseUiState.ShowCorrectAnswer -> {
            // Keyed on Unit, the save runs once when this branch enters composition, not on every
            // recomposition, so the CORRECT answer is stored once per entry into this state.
            LaunchedEffect(Unit) {
                onSaveAnswer(
                    SlideAnswer(
                        answers = state.answers,
                        slideStatus = AnswerStatus.CORRECT
                    )
                )
            }
            // Re-runs whenever isAnswered changes, and continues automatically while it is false;
            // if isAnswered is already false on entry, onContinueClick fires right away.
            LaunchedEffect(isAnswered) {
                if (!isAnswered) onContinueClick()
            }
            answerButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                text = Localizer.getString(R.string.continue_action)
                    ?: stringResource(R.string.continue_action),
                onClick = onContinueClick
            )
        }

        is ExerciseUiState.ShowInCorrectAnswer -> {
            // Same one-time save as the correct branch, but it records the answers with
            // AnswerStatus.WRONG.
            LaunchedEffect(Unit) {
                onSaveAnswer(
                    SlideAnswer(
                        answers = state.answers,
                        slideStatus = AnswerStatus.WRONG
                    )
                )
            }
            LaunchedEffect(isAnswered) {
                if (!isAnswered) onContinueClick()
            }
            // Unlike the correct branch, this button is built with enabled false and carries the
            // seeLessonAgain text as its content description.
            answerButton(
                modifier = Modifier.fillMaxWidth(),
                enabled = false,
                text = Localizer.getString(R.string.continue_action)
                    ?: stringResource(R.string.continue_action),
                contentDescription = Localizer.getString(R.string.seeLessonAgain)
                    ?: stringResource(R.string.seeLessonAgain),
                onClick = onContinueClick
            )
        }

        else -> {}
    }
}

/**
 * Stacks the choices with spacerRegular gaps, and each click reports the item's position within
 * this list along with the item.
 */
@Composable
fun MazeItemColumn(
    modifier : Modifier,
    list: List<MazeItemChoice> = emptyList(),
    enabled: Boolean,
    highlighted: Boolean,
    onItemClick: (Int, MazeItemChoice) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacerRegular))
    ) {
        list.forEachIndexed { index, item ->
            // MazeItemByState makes the card clickable from isSelected and shapes it from enabled.
            MazeItemByState(
                itemChoice = item,
                enabled = highlighted,
                isSelected = enabled,
                onClick = { onItemClick(index, item) }
            )
        }
    }
}

/**
 * Lays out leftList and rightList side by side at equal weight; the two columns differ only in the
 * highlighted flag and in which click callback they forward to.
 */
@Composable
fun MazeBoard(
    uiState: Maze,
    onLeftItemClick: (Int, MazeItemChoice) -> Unit = { _, _ -> },
    onRightItemClick: (Int, MazeItemChoice) -> Unit = { _, _ -> },
    enabled: Boolean = false
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            MazeItemColumn(
                modifier = Modifier.weight(0.5f),
                list = uiState.leftList,
                enabled = enabled,
                highlighted = true,
                onItemClick = { index, item -> onLeftItemClick(index, item) },
            )
            SpacerMedium()
            MazeItemColumn(
                modifier = Modifier.weight(0.5f),
                list = uiState.rightList,
                enabled = enabled,
                highlighted = false,
                onItemClick = { index, item -> onRightItemClick(index, item) },
            )
        }
        // The attempts label appears only when attempts is above zero; for example, 2 shows the
        // attemptsLeft text followed by " 2", and 0 hides the label and its spacer.
        if (uiState.attempts > 0) {
            SpacerMedium()
            val attemptsLeftText = Localizer.getString(R.string.attemptsLeft)
                ?: stringResource(R.string.attemptsLeft)
            FadingTextLabel(text = "$attemptsLeftText ${uiState.attempts}")
        }
    }
}

@Composable
fun MazeScreen(
    modifier: Modifier = Modifier,
    viewModel: ExerciseViewModel,
    componentViewModel: MazeComponentViewModel
) {
    // collectAsState makes each new componentState emission recompose the screen, which picks up
    // the updated maze and gameCompleted.
    val mazeComponentState by componentViewModel.componentState.collectAsState()
    val horizontalPadding: Dp = dimensionResource(R.dimen.paddingHorizontal)

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding),
    ) {
        // Nothing is drawn while the component state has no maze.
        mazeComponentState.maze?.let { maze ->
            MazeBoard(
                uiState = maze,
                onLeftItemClick = { index, item ->
                    // Only allow if item is NOT successful
                    if (item.state != MazeItemState.SUCCESS) {
                        // Taps on items already in SUCCESS state are ignored; otherwise the index
                        // is queued in leftSelection, and evaluatePair decides whether a pair is
                        // complete.
                        componentViewModel.leftSelection.addLast(index)
                        componentViewModel.evaluatePair()
                    }
                },
                onRightItemClick = { index, item ->
                    if (item.state != MazeItemState.SUCCESS) {
                        // Mirrors the left side, queuing the index in rightSelection for the same
                        // evaluatePair call.
                        componentViewModel.rightSelection.addLast(index)
                        componentViewModel.evaluatePair()
                    }
                },
                enabled = mazeComponentState.gameCompleted ==  null
            )
            // This block runs during composition, so every recomposition while gameCompleted is
            // set writes the outcome again: failed gives ShowInCorrectAnswer, otherwise
            // ShowCorrectAnswer, and both carry the game's interactions.
            mazeComponentState.gameCompleted?.let { gameCompleted ->
                if (gameCompleted.failed) {
                    viewModel.mutableUiState.value = ExerciseUiState.ShowInCorrectAnswer(
                        answers = gameCompleted.interactions
                    )
                } else {
                    viewModel.mutableUiState.value = ExerciseUiState.ShowCorrectAnswer(
                        answers = gameCompleted.interactions
                    )
                }
                if (mazeComponentState.gameCompleted!!.failed) {
                    SpacerMedium()
                    // Rebuilds the lists from the view model's own leftList and rightList rather
                    // than from the maze currently in state.
                    val leftListOriginal = componentViewModel.leftList
                    val rightListOriginal = componentViewModel.rightList

                    // Reorder rightList to match leftList order
                    val rightListReordered = rightListOriginal.sortedWith(ChoiceOrderComparator(leftListOriginal))

                    // Reset with the new aligned list
                    val resetLeft = with(componentViewModel) { leftListOriginal.resetWrongChoices() }
                    // resetWrongChoices is an extension declared inside the view model, so it
                    // needs the with scope to be called.
                    val resetRight = with(componentViewModel) { rightListReordered.resetWrongChoices() }
                    // Replaces the maze with the reset lists and the current attemptsLeft, and
                    // copies gameCompleted forward so this failure branch and its banner keep
                    // showing after the update.
                    componentViewModel.mutableComponentState.update {
                        MazeComponentState(Maze(resetLeft, resetRight, componentViewModel.attemptsLeft), gameCompleted = it.gameCompleted)
                    }

                    // The banner takes its background and its icon and text tint from the app's
                    // LocalColors scheme instead of MaterialTheme colors.
                    val colorScheme = LocalColors.current

                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .background(color = colorScheme.surfaceVariant, shape = MaterialTheme.shapes.small)
                            .padding(dimensionResource(R.dimen.errorBannerPadding)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon has a null content description, so the failure is conveyed to
                        // accessibility services only by the text next to it.
                        Icon(
                            modifier = Modifier.size(dimensionResource(R.dimen.iconSize)),
                            painter = painterResource(R.drawable.mdi_error),
                            tint = colorScheme.onSurfaceVariant,
                            contentDescription = null
                        )
                        SpacerLarge()
                        // Despite its name, the variable holds the gameFailed message, not an
                        // attempts count.
                        val attemptsLeftText = Localizer.getString(R.string.gameFailed)
                            ?: stringResource(R.string.gameFailed)
                        PulsingText(text = attemptsLeftText, color = colorScheme.onSurfaceVariant)
                    }
                }
            }
        }
    }
}
