/*
 * Shows a recording exercise in a scaffold with the title, an image, the list of items and the
 * bottom actions. The screen seeds the view model's item list from the exercise's choices, and the
 * list component only reads that state. List clicks and the upload button launch coroutines on the
 * view model. Values from viewModel.events are collected by one RecordingEventCollector, which
 * drives the recorder, saves answers and sets the button state that decides the label shown below
 * the scaffold.
 */
package app.recording

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel

import app.audio.RecordingList
import app.audio.showActions
import app.cache.Localizer
import app.layout.Container
import app.ui.text.BoundedText
import app.sync.ui.ColoredIconText

import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import br.com.quavofen.newwizme.app.ui.exercise.recording.RecordingExerciseViewModel
import br.com.quavofen.newwizme.domain.ChoiceItem
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.MultipleChoice
import br.com.quavofen.newwizme.domain.RecordingItem
import br.com.quavofen.newwizme.domain.SlideAnswer

import coil.compose.AsyncImage
import kotlinx.coroutines.launch

import com.fullstory.instrumentation.InstrumentInjector

/**
 * Builds the view model's item list from the exercise's choices once per exercise. A null
 * name becomes an empty text and a null correct flag becomes false. Only id and text reach each
 * RecordingItem.
 */
@Composable
fun RecordingExerciseScreen(
    exercise: Exercise,
    audioRecorderManager: AudioRecorder,
    viewModel: RecordingExerciseViewModel = hiltViewModel(),
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit
) {
    // Load the recording list
    remember(exercise) {
        // Because remember is keyed on exercise and its result is unused, this assignment runs on
        // first composition and again whenever a different exercise arrives, not on every
        // recomposition. The choices pass through MultipleChoice and its choicesList before they
        // become RecordingItems, so the list follows choicesList's order and drops the correct
        // flag.
        viewModel.uiState.value = RecordingUiState(
            items = MultipleChoice(
                exercise.choices.map { ChoiceItem(it.id, it.name ?: "", it.correct ?: false) }
            ).choicesList.map { RecordingItem(it.id, it.text) }
        )
    }
    // The component gets the same view model instance whose uiState was just set.
    RecordingListComponent(
        exercise,
        viewModel,
        audioRecorderManager,
        onContinueClick,
        onSaveAnswer,
        onSkipClick
    )
}

/**
 * Reads the exercise with fallbacks: a missing title gives an empty bar text, a missing skipable
 * flag counts as skippable, and a missing asset gives an empty image url, with the placeholder
 * also used as the error image.
 */
@Composable
fun RecordingListComponent(
    exercise: Exercise,
    viewModel: RecordingExerciseViewModel,
    audioRecorderManager: AudioRecorder,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit
) {
    val title = exercise.title ?: ""
    val skipable = exercise.skipable ?: true
    val imageUrl = exercise.asset?.url ?: ""
    val imageSize = dimensionResource(2131165795)
    val placeholder = painterResource(2131231661)

    /**
     * State that that will hold which event was emitted
     */
    val buttonState = remember { mutableStateOf(ButtonState(RecordingEvent.EventIdle)) }
    // uiStateFlow is a Compose State: reading its value here recomposes on each change.
    val uiState = viewModel.uiStateFlow.value

    // Keyed on Unit, the collection starts once when this composable enters composition and is
    // cancelled when it leaves. The collector therefore keeps the recorder, onSaveAnswer and
    // buttonState captured on that first run, even if later arguments differ.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            RecordingEventCollector(
                audioRecorderManager,
                viewModel,
                onSaveAnswer,
                buttonState
            )
        )
    }

    // Slide scaffold
    Scaffold(
        topBar = {
            BoundedText(
                text = title,
                modifier = Modifier.fillMaxWidth()
            )
        },
        content = {
            // Slide template
            Container(innerPaddings = it) {
                // Slide Image
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(imageSize),
                    placeholder = placeholder,
                    error = placeholder,
                    contentScale = ContentScale.Crop
                )
                // List of recording items
                RecordingList(
                    uiState,
                    { viewModel.launch { listenDialogueClickCoroutine(viewModel) } },
                    { viewModel.launch { itemClickCoroutine(viewModel, it) } },
                    { viewModel.launch { deleteItemClickCoroutine(viewModel, it) } })
            }
        },
        bottomBar = {
            showActions(
                enabled = skipable,
                buttonState = uiState.uploadButtonState,
                onContinueClick = onContinueClick,
                onUploadAudioClick = { viewModel.launch { uploadDialogueClickCoroutine(viewModel) } },
                onSkipClick = onSkipClick
            )
        },
        backgroundColor = Color.Transparent
    )

    // Action Button UI based on the click event
    when (buttonState.value.event) {
        is RecordingEvent.EventClear -> ColoredIconText(
            text = Localizer.getString(2132018199) ?: stringResource(2132018199)
        )
        is RecordingEvent.EventReset -> ColoredIconText(
            text = Localizer.getString(2132018197) ?: stringResource(2132018197)
        )
        else -> InstrumentInjector.log_d("RecordingExerciseScreen", "event not supported")
    }
}
