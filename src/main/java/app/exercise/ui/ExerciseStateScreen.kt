/*
 * Chooses the exercise-result UI for the current upload state. A successful check shows the
 * feedback panel, a stopped recording shows a tooltip popup, and every other handled state shows
 * an ExerciseDialog whose title, body and buttons depend on the state. The caller owns all state
 * and gets every user action back through the callbacks, so this code only maps state to UI and
 * wires the buttons. The `when` takes the first matching branch, so branch order decides which UI
 * wins.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.recording.ResultState
import app.recording.UploadState
import app.ui.components.ExerciseDialog
import app.ui.components.tooltipPopup
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Scoring
import exercise.feedback.ExerciseFeedbackPanel

/**
 * Besides the remembered click wrappers, this holds no state of its own. attemptsLeft reaches only
 * the feedback panel, and canSkip only affects the started, uploading and cancelled dialogs. Any
 * state without a branch falls to the empty else and renders nothing.
 */
@Composable
fun renderExerciseState(
    modifier: Modifier = Modifier, attemptsLeft: Int,
    exercise: Exercise? = null,
    onContinueNoAttemptsLeft: () -> Unit, state: UploadState,
    showTooltip: Boolean = false,
    stateDialog: ResultState,
    onDismissTooltip: () -> Unit,
    onClickTooltip: () -> Unit,
    canSkip: Boolean,
    showFeedback: Boolean = true,
    onSkip: () -> Unit,
    onContinueCheck: (Scoring, recordReady: String) -> Unit,
    onResetRecord: () -> Unit,
    onUploadFile: () -> Unit,
    onCheckFile: (String) -> Unit,
    onRetryUpload: () -> Unit,
    onTryAgainClick: () -> Unit
) {

    // Texts come from the Localizer when available, otherwise from the bundled resources.
    when {
        // The panel receives the average of the scoring, and its showTooltip comes from
        // showFeedback rather than showTooltip. Continue hands the caller both the scoring and the
        // state's url, so the next step gets the score together with its recording reference.
        state is UploadState.SuccessCheckingState -> {
            ExerciseFeedbackPanel(
                modifier = Modifier.fillMaxWidth(),
                score = state.scoring.average,
                attempts = attemptsLeft,
                exercise = exercise,
                showTooltip = showFeedback,
                onClick = {
                    onContinueCheck.invoke(state.scoring, state.url)
                },
                onTryAgainClick = {
                    onTryAgainClick()
                },
                isShowComponent = stateDialog,
                onClickToolTip = {
                    onClickTooltip()
                },
                onDismissToolTip = {
                    onDismissTooltip()
                }
            )
        }

        // The upload error, unsupported audio and reset states share one dialog. Its positive
        // button resets the recording and its negative button retries the upload.
        state is UploadState.ErrorUpdateState ||
                state is UploadState.ErrorNotSupportAudioState ||
                state is UploadState.UploadStateReset -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_home)
                    ?: stringResource(R.string.exercise_feedback_home),
                body = Localizer.getString(R.string.exercise_feedback_error_uploading)
                    ?: stringResource(R.string.exercise_feedback_error_uploading),
                exercise = exercise,
                hasPositiveButton = true,
                hasNegativeButton = true,
                onNegativeAction = onRetryUpload,
                onPositiveAction = onResetRecord
            )
        }

        // Only the negative button is shown. It passes the finished state's filePath to
        // onCheckFile, so the check starts only when the user taps it.
        state is UploadState.UploadStateFinished -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_keep_trying)
                    ?: stringResource(R.string.exercise_feedback_keep_trying),
                body = Localizer.getString(R.string.upload_status_uploading)
                    ?: stringResource(R.string.upload_status_uploading),
                exercise = exercise,
                hasPositiveButton = false,
                hasNegativeButton = true,
                onPositiveAction = { },
                onNegativeAction = {
                    onCheckFile(state.filePath)
                }
            )
        }

        // This stopped branch is placed before the dialog branches and also requires showFeedback.
        // When showFeedback is false, a stopped state skips the branches below it until it reaches
        // the later `is` check, which renders the same popup.
        showFeedback && state == UploadState.UploadStateStopped -> {
            // The wrapper is keyed on onContinueNoAttemptsLeft. It is rebuilt only when the caller
            // passes a new callback, so positiveClick stays the same object across recompositions.
            val clickOnActionPopUp: () -> Unit = remember(onContinueNoAttemptsLeft) { { onContinueNoAttemptsLeft() } }
            tooltipPopup(
                modifier = modifier,
                showTooltip = showTooltip,
                isShowComponent = stateDialog,
                onClickToolTip = onClickTooltip,
                onDismissToolTip = onDismissTooltip,
                positiveClick = clickOnActionPopUp
            )
        }

        // While recording has started or an upload is running, the only possible button is skip,
        // and it is shown only when canSkip is true. The dialog itself is always told it can skip.
        state == UploadState.UploadStateStarted || state == UploadState.UploadStateUploading -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_keep_trying)
                    ?: stringResource(R.string.exercise_feedback_keep_trying),
                body = Localizer.getString(R.string.upload_status_uploading)
                    ?: stringResource(R.string.upload_status_uploading),
                exercise = exercise,
                hasPositiveButton = canSkip,
                hasNegativeButton = false,
                canSkip = true,
                onPositiveAction = onSkip,
                onNegativeAction = { }
            )
        }

        // The positive button's visibility still follows canSkip here. Its action does nothing,
        // and the dialog is told skipping is not allowed.
        state == UploadState.UploadStateCancelled -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_keep_trying)
                    ?: stringResource(R.string.exercise_feedback_keep_trying),
                body = Localizer.getString(R.string.upload_status_uploading)
                    ?: stringResource(R.string.upload_status_uploading),
                exercise = exercise,
                hasNegativeButton = false,
                hasPositiveButton = canSkip,
                canSkip = false,
                onPositiveAction = { },
                onNegativeAction = { }
            )
        }

        // Idle shows the dialog as plain information, with no buttons and no actions.
        state == UploadState.UploadStateIdle -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_keep_trying)
                    ?: stringResource(R.string.exercise_feedback_keep_trying),
                body = Localizer.getString(R.string.upload_status_uploading)
                    ?: stringResource(R.string.upload_status_uploading),
                exercise = exercise,
                hasNegativeButton = false,
                hasPositiveButton = false,
                onPositiveAction = { },
                onNegativeAction = {}
            )
        }

        // Once a recording is ready, the user chooses between discarding it (positive resets) and
        // sending it (negative calls onUploadFile).
        state == UploadState.UploadStateReady -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_home)
                    ?: stringResource(R.string.exercise_feedback_home),
                body = Localizer.getString(R.string.upload_status_uploading)
                    ?: stringResource(R.string.upload_status_uploading),
                exercise = exercise,
                hasPositiveButton = true,
                hasNegativeButton = true,
                onPositiveAction = onResetRecord,
                onNegativeAction = onUploadFile
            )
        }

        // Both buttons are hidden, so the onResetRecord passed as the positive action cannot be
        // triggered from this dialog.
        state == UploadState.UploadStatePaused -> {
            ExerciseDialog(
                modifier = modifier,
                title = Localizer.getString(R.string.exercise_feedback_keep_trying)
                    ?: stringResource(R.string.exercise_feedback_keep_trying),
                body = Localizer.getString(R.string.upload_status_uploading)
                    ?: stringResource(R.string.upload_status_uploading),
                exercise = exercise,
                hasPositiveButton = false,
                hasNegativeButton = false,
                onPositiveAction = onResetRecord,
                onNegativeAction = {}
            )
        }

        // This catches stopped states that the earlier branch did not take, for example when
        // showFeedback is false. It uses the same keyed wrapper and popup wiring as that branch.
        state is UploadState.UploadStateStopped -> {
            val clickOnActionPopUp: () -> Unit = remember(onContinueNoAttemptsLeft) { { onContinueNoAttemptsLeft() } }
            tooltipPopup(
                modifier = modifier,
                showTooltip = showTooltip,
                isShowComponent = stateDialog,
                onClickToolTip = onClickTooltip,
                onDismissToolTip = onDismissTooltip,
                positiveClick = clickOnActionPopUp
            )
        }

        else -> {
        }
    }
}
