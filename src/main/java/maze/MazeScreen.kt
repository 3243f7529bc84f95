/*
 * Composable for a maze exercise. It builds board data from the exercise choices and seeds the
 * component view model once per exercise and view model pair. It then lays out the title, the
 * board and the bottom buttons. The board reads both view models, the buttons read the exercise
 * uiState, and continuing clears the published component state.
 */
package maze

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.layout.Container
import app.ui.maze.MazeScreen as MazeBoard
import app.ui.maze.MazeBottomButtons
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Maze
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun MazeScreen(
    exercise: Exercise,
    mazeViewModel: ExerciseViewModel,
    mazeComponentViewModel: MazeComponentViewModel,
    shuffle: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    alwaysSkippable: Boolean,
    onIDoNotKnowClick: () -> Unit,
) {
    val title = exercise.title.orEmpty()
    // alwaysSkippable forces true. Otherwise a null exercise.skipable counts as skippable.
    val skippable = if (alwaysSkippable) true else exercise.skipable ?: true
    val titleMargin = dimensionResource(2131166049)
    val uiState by mazeViewModel.uiState.collectAsState()
    // Rebuilt on every recomposition, but only the value from the first composition for these keys
    // reaches the view model.
    val data =
        Maze.createMazeComponentData(
            exercise.choices,
            5,
            shuffle,
        )

    // add all initial items to the view model's lists
    remember(exercise, mazeComponentViewModel) {
        // addAll appends to whatever the lists already hold. This seeding must precede any
        // evaluatePair call, which indexes these lists and decrements attemptsLeft.
        mazeComponentViewModel.apply {
            leftList.addAll(data.leftList)
            rightList.addAll(data.rightList)
            attemptsLeft = data.attempts
            // The initial Maze is published without a moveCount argument and with no
            // gameCompleted.
            mutableComponentState.value = MazeComponentState(
                maze = Maze(
                    leftList,
                    rightList,
                    attemptsLeft,
                ),
            )
        }
    }

    // On continue, the reset drops maze and gameCompleted but leaves the view model's lists,
    // counters, selections and answers as they were.
    Scaffold(
        topBar = {
            BoundedText(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = titleMargin),
                title,
            )
        },
        bottomBar = {
            MazeBottomButtons(
                uiState,
                skippable,
                onContinueClick = {
                    onContinueClick()
                    // clear leftover state data from the composable
                    mazeComponentViewModel.mutableComponentState.value =
                        MazeComponentState()
                },
                onSaveAnswer = { onSaveAnswer(it) },
                onSkipClick = onSkipClick,
                isDone = alwaysSkippable,
                isAnswered = exercise.showCorrection(),
                onIDoNotKnowClick = onIDoNotKnowClick,
            )
        },
        backgroundColor = Color.Transparent,
    ) { padding ->
        Container(innerPaddings = padding) {
            // MazeBoard is the imported app.ui.maze.MazeScreen under an alias, which avoids a
            // clash with this function's own name.
            MazeBoard(
                viewModel = mazeViewModel,
                componentViewModel = mazeComponentViewModel,
            )
        }
    }
}
