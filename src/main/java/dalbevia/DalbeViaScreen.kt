/*
 * Builds a Compose screen for one recording exercise: a reading prompt, the exercise title, an
 * audio player for non-tongue-twister exercises, recording controls and a status message. It reads
 * display values from the exercise, using defaults when fields are null. It observes two
 * view-model flows. A finished score action refreshes progress. A successful check uses up one
 * attempt from progress, or checks the subscription once none remain, and then saves the answer.
 * Every continue or skip path calls the caller's callback first, then resets the score and updates
 * progress in that order.
 */
package dalbevia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.audioplayer.AudioPlayerComponent
import app.exercise.ui.RecordingControls
import app.exercise.ui.RecordingStatusMessage
import app.recording.ActionState
import app.recording.UploadState
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import app.theme.LocalColors
import app.cache.Localizer.getString2 as stringOverride
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.AudioRecorder
import br.com.quavofen.newwizme.app.ui.exercise.recording.AudioRecorderViewModel
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.Category
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Scoring
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun DalbeViaScreen(
    modifier: Modifier = Modifier,
    exercise: Exercise,
    isAnswered: Boolean = false,
    isInteractive: Boolean = false,
    languageCourse: String,
    onContinueNoAttemptsLeft: () -> Unit,
    score: Int? = null,
    audioRecorderManager: AudioRecorder,
    viewModel: AudioRecorderViewModel = hiltViewModel(),
    onContinueClick: (Scoring) -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    onTryAgainClick: () -> Unit
) {
    val exerciseTitle = exercise.title ?: ""
    // A null skipable counts as skippable, but an answered exercise can never skip; the result is
    // passed to the controls as showRetry.
    val canSkip = (exercise.skipable ?: true) && !isAnswered
    // The name of the first choice, or empty when there are no choices, serves both as the phrase
    // for the player and as existingUrl for the controls.
    val choicesName = exercise.choices?.firstOrNull()?.name ?: ""
    val assetUrl = exercise.asset?.url ?: ""
    val playAudio = Audio(
        audio = assetUrl,
        phrase = choicesName,
    )
    // This may be null when there are no choices; it becomes the choiceId of the saved answer.
    val exerciseTypeId: String? = exercise.choices?.firstOrNull()?.id
    // Holds the isPlaying flag last reported by RecordingControls and is passed to the player as
    // paused.
    var playerState by remember { mutableStateOf(false) }


    val screenStateFlow by viewModel.screenStateFlow.collectAsState()

    val scoreStateFlow = viewModel.scoreStateFlow.collectAsState()

    // The effect restarts whenever the score state changes, but only an ActionDone value updates
    // progress, with attemptsLeft defaulting to 3.
    LaunchedEffect(scoreStateFlow.value) {
        if (scoreStateFlow.value is ActionState.ActionDone) {
            viewModel.updateProgress(exercise.attemptsLeft ?: 3, isAnswered)
        }
    }

    Column(
        modifier = modifier,
    ) {
        // The reading prompt appears only while the exercise is still unanswered.
        if (!isAnswered) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.padding_2)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An overridden text takes precedence over the bundled string resource
                BoundedText(
                    text = stringOverride(R.string.read_the_sentence) ?: stringResource(R.string.read_the_sentence)
                )
            }
        }

        SpacerLarge()

        // A themed exercise draws its title in the surfaceDim color; otherwise BoundedText's
        // default color is used.
        if(exercise.exerciseTheme != null)
            BoundedText(text = exerciseTitle, color = LocalColors.current.surfaceDim)
        else
            BoundedText(text = exerciseTitle)


        SpacerLarge()

        // Tongue twisters get no audio player; instead, the controls show a hint for them.
        if (exercise.exerciseType.category != Category.TONGUE_TWISTTER)
            AudioPlayerComponent(
                audioData = playAudio,
                paused = playerState,
                screenName = exercise.id,
                exerciseType = exercise.exerciseType
            )

        val tongueTwister = exercise.exerciseType.category == Category.TONGUE_TWISTTER

        // The three continue and skip lambdas below all run the caller's callback before
        // resetScore and updateProgress.
        RecordingControls(
            audioRecorderViewModel = viewModel,
            audioRecorderManager = audioRecorderManager,
            showHint = tongueTwister,
            exercise = exercise,
            existingUrl = choicesName,
            uploadUrl = languageCourse, 
            showNext = isInteractive, 
            isEnabled = !isAnswered,
            exerciseCode = exercise.id,
            onContinueNoAttemptsLeft = {
                onContinueNoAttemptsLeft()
                viewModel.resetScore()
                viewModel.updateProgress(exercise.attemptsLeft ?: 3, isAnswered)
            },
            exerciseType = exercise.exerciseType,
            onRecordingChanged = { isPlaying ->
                playerState = isPlaying
            },
            showRetry = canSkip,
            onSkip = {
                onSkipClick()
                viewModel.resetScore()
                viewModel.updateProgress(exercise.attemptsLeft ?: 3, isAnswered)
            },
            attemptCount = viewModel.progress.value,
            onPlayed = {},
            onContinueUpload = {},
            onContinueChecker = {
                onContinueClick(it)
                viewModel.resetScore()
                viewModel.updateProgress(exercise.attemptsLeft ?: 3, isAnswered)
            },
            onDismiss = onTryAgainClick
        )

        // The state is read through a delegated local property, which Kotlin cannot smart-cast, so
        // the next line casts it explicitly.
        if(screenStateFlow is UploadState.SuccessCheckingState){
            val screenState = screenStateFlow as UploadState.SuccessCheckingState
            val correct = screenState.scoring.correct
            val answered =  if(correct) AnswerStatus.CORRECT else AnswerStatus.WRONG

            // Keyed on Unit, this runs once each time the success branch enters composition. If
            // progress is 3, one success lowers it to 2. At 0, the subscription is checked
            // instead. In both cases the answer is then saved, marked CORRECT or WRONG, with score
            // as the attempt.
            LaunchedEffect(Unit) {
                if (viewModel.progress.value > 0) {
                    viewModel.progress.value = viewModel.progress.value - 1
                } else {
                    viewModel.checkSubscription(isAnswered)
                }
                onSaveAnswer(
                    SlideAnswer.createSlideAnswerSingleChoicePronunciation(
                        choiceAnswer = ChoiceAnswer(
                            choiceId = exerciseTypeId,
                            status = answered,
                            content = screenState.textAudio
                        ),
                        attempt = score
                    )
                )
            }
        }

        // The status message is rendered for every screen state, not only for success.
        RecordingStatusMessage(state = screenStateFlow)
    }
}
