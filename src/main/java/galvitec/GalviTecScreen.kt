/*
 * Renders an exercise battle from the view model's UI state. While it runs, the screen shows a
 * progress bar with a timer and the current exercise; once battleFinishedState is set, the results
 * panel replaces them. When isThemeEnabled is true, either view is wrapped in MaskedContainer with
 * a theme icon. A Finished event, the close button and the continue button each call onBackClick.
 * Status messages from the state are shown afterwards as error or normal icon text.
 */
package galvitec

import android.annotation.SuppressLint
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.app.ui.lorsarix.slider.GalviTecViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.results.showBattleResultsPanel
import app.cache.Localizer
import app.layout.MaskedContainer
import app.sync.ui.AlternateIconText
import app.sync.ui.ColoredIconText
import app.ui.loading.LoadingIndicator

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun GalviTecScreen(
    viewModel: GalviTecViewModel,
    onBackClick: () -> Unit
) {
    // Read through .value at each use, including inside the Scaffold lambdas, instead of being
    // copied once.
    val uiState = viewModel.uiState.collectAsState()

    // Holds the message being displayed; it starts as an empty Message() and survives
    // recomposition, so it differs from uiState until copied below.
    val showMessage = remember {
        mutableStateOf(Message())
    }

    // Remembered per viewModel so the same flow keys the LaunchedEffect; a new flow on each
    // recomposition would restart the collector. receiveAsFlow hands each channel event to only
    // one collector.
    val events = remember(viewModel) { viewModel.events.receiveAsFlow() }
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                BattleEvent.Finished -> {
                    // Finished leaves the screen the same way as the close and continue buttons.
                    onBackClick()
                }
            }
        }
    }

    // The let block ends in a Unit-returning call, so the ?: branch below runs only when
    // battleFinishedState is null, that is, while the battle is still running.
    uiState.value.battleFinishedState?.let {
        if (viewModel.isThemeEnabled.value) {
            // Either value is null when there is no current exercise or theme; it goes to
            // getThemeIconRes unchanged.
            val bookCode = uiState.value.currentExercise
                ?.exerciseTheme?.bookCode
            val bookTheme = uiState.value.currentExercise
                ?.exerciseTheme?.currentTheme

            val theme = viewModel.getThemeIconRes(bookCode, bookTheme)

            // Only the themed results panel is given the current exercise.
            MaskedContainer(alpha = 1.0f, masked = false, iconRes = theme) {
                showBattleResultsPanel(
                    durationMillis = it.time,
                    playerScore = it.correctAnswers,
                    opponentScore = it.wrongAnswers,
                    exercise = uiState.value.currentExercise,
                    onContinueClick = { onBackClick() }
                )
            }
        } else {
            showBattleResultsPanel(
                durationMillis = it.time,
                playerScore = it.correctAnswers,
                opponentScore = it.wrongAnswers,
                onContinueClick = { onBackClick() }
            )
        }
    } ?: if (viewModel.isThemeEnabled.value) {
        val bookCode = uiState.value.currentExercise
            ?.exerciseTheme?.bookCode
        val bookTheme = uiState.value.currentExercise
            ?.exerciseTheme?.currentTheme

        val theme = viewModel.getThemeIconRes(bookCode, bookTheme)

        MaskedContainer(alpha = 1.0f, masked = false, iconRes = theme) {
            // The top bar is hidden while loading, and the body then shows LoadingIndicator.
            // Otherwise the body shows ExerciseScreen only if there is a current exercise, so a
            // null exercise leaves it empty.
            Scaffold(
                modifier = Modifier.fsUnmask(),
                topBar = {
                    if (!uiState.value.loading) {
                        // Passes true as the third argument, which the unthemed call below leaves
                        // at its default; TimeValueSetter(viewModel) is the tick callback.
                        ExerciseProgressBarTimerComponent(
                            uiState.value.positionSlide,
                            uiState.value.totalSlides,
                            true,
                            uiState.value.startTime,
                            TimeValueSetter(viewModel),
                            { onBackClick() }
                        )
                    }
                },
                backgroundColor = Color.Transparent
            ) {
                if (uiState.value.loading) {
                    LoadingIndicator()
                } else {
                    // The next-slide and save-answer callbacks go straight to the view model.
                    uiState.value.currentExercise?.let { exercise ->
                        ExerciseScreen(
                            exercise,
                            uiState.value.languageCourse,
                            { viewModel.showNextSlide() },
                            { slideAnswer -> viewModel.onSaveAnswer(slideAnswer) }
                        )
                    }
                }
            }
        }
    } else {
        // Same layout as the themed branch, without the MaskedContainer wrapper.
        Scaffold(
            modifier = Modifier.fsUnmask(),
            topBar = {
                if (!uiState.value.loading) {
                    ExerciseProgressBarTimerComponent(
                        uiState.value.positionSlide,
                        uiState.value.totalSlides,
                        date = uiState.value.startTime,
                        onTick = TimeValueSetter(viewModel),
                        onClose = { onBackClick() }
                    )
                }
            },
            backgroundColor = Color.Transparent
        ) {
            if (uiState.value.loading) {
                LoadingIndicator()
            } else {
                uiState.value.currentExercise?.let { exercise ->
                    ExerciseScreen(
                        exercise,
                        uiState.value.languageCourse,
                        { viewModel.showNextSlide() },
                        { slideAnswer -> viewModel.onSaveAnswer(slideAnswer) }
                    )
                }
            }
        }
    }

    // Takes over a new message from the state, otherwise shows the current one
    if (
        uiState.value.message.id != showMessage.value.id
                && viewModel.shouldShowMessage
    ) {
        // Only stores the new message; the recomposition this triggers finds matching ids and
        // displays it through the branch below.
        showMessage.value = uiState.value.message
    } else if (showMessage.value.messageId != null) {
        // isError true picks ColoredIconText; false or null picks AlternateIconText.
        when (showMessage.value.isError) {
            true -> {
                // messageId was checked non-null above; Localizer.getString2 is tried before the string
                // resource.
                ColoredIconText(
                    text = Localizer.getString2(showMessage.value.messageId!!)
                        ?: stringResource(showMessage.value.messageId!!)
                )
            }
            else -> {
                AlternateIconText(
                    text = Localizer.getString2(showMessage.value.messageId!!)
                        ?: stringResource(showMessage.value.messageId!!)
                )
            }
        }
        // Clearing the flag stops the next differing message from being taken over until the view
        // model sets it again.
        viewModel.shouldShowMessage = false
    }

}
