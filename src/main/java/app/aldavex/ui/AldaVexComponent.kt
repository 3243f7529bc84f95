package app.aldavex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.analytics.trackAppCenterConfirmAnswer
import app.aldavex.AldaVexAction
import app.aldavex.AldaVexAnswerViewModel
import app.aldavex.AldaVexKeyboardViewModel
import app.ui.components.exerciseDialog
import app.ui.loading.LoadingIndicator
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ExerciseType

/**
 * showKeyboard only controls whether the negative button is shown, and exerciseId and exerciseType
 * are used only for the confirm-answer tracking call.
 */
@Composable
fun AldaVexComponent(
    aldaVexViewModel: AldaVexAnswerViewModel,
    visorAndKeyboardViewModel: AldaVexKeyboardViewModel,
    showKeyboard: Boolean = true,
    exerciseId: String? = null,
    exerciseType: ExerciseType? = null,
    onContinueClick: () -> Unit,
    onSaveAnswer: (inputAnswer: String, isCorrect: Boolean) -> Unit,
    onSkipClick: () -> Unit,
    onIDoNotKnowClick: () -> Unit,
) {
    // These holders are remembered outside the when, so myAnswer and rightAnswer set in the
    // keyboard branch are still readable after the state moves to a feedback branch.
    val valid = remember { mutableStateOf(false) }
    val isOpen = remember { mutableStateOf(false) }
    val keyboardTitle = remember { mutableStateOf("") }
    val rightAnswer = remember { mutableStateOf("") }
    val myAnswer = remember { mutableStateOf("") }

    // collectAsState recomposes this function on every new state, and the value is read once per
    // composition to pick the branch.
    val uiState = aldaVexViewModel.state.collectAsState().value
    Column(modifier = Modifier.fillMaxSize()) {
        val dimenKeySpace =
            dimensionResource(R.dimen.exercise_keyboard_side_space)
        when (uiState) {
            is AldaVexAction.FinishIncomplete -> {
                // Keyed on Unit, so it runs once each time this branch enters composition, not on
                // every recomposition. The flag comes from the same
                // showIDoNotKnow that picked the button label below.
                LaunchedEffect(Unit) {
                    if (uiState.doNotKnowAnswer) {
                        onIDoNotKnowClick()
                    } else {
                        onSkipClick()
                    }
                }
            }

            is AldaVexAction.FinishCorrectOrder -> {
                // Both Finish orders reset valid first, so confirm starts disabled if the keyboard
                // is shown again, then hand control back through onContinueClick.
                LaunchedEffect(Unit) {
                    valid.value = false
                    onContinueClick()
                }
            }

            is AldaVexAction.FinishIncorrectOrder -> {
                LaunchedEffect(Unit) {
                    valid.value = false
                    onContinueClick()
                }
            }

            // The Initial state only shows a loading indicator until the view model emits a real
            // state.
            AldaVexAction.Initial -> {
                LoadingIndicator()
            }

            is AldaVexAction.ShowCorrectAnswer -> {
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so the answer is saved once per entry into this state;
                    // visorValue is the same myAnswer.value that positiveClick put into the state.
                    onSaveAnswer(uiState.visorValue, true)
                }

                // The continue action passes the remembered typed and expected strings to
                // checkAnswer rather than reading them from the state.
                showResponseFeedback(
                    response = myAnswer.value,
                    onContinueAction = {
                        aldaVexViewModel.checkAnswer(myAnswer.value, rightAnswer.value)
                    },
                )
            }

            is AldaVexAction.ShowIncorrectAnswer -> {
                LaunchedEffect(Unit) {
                    onSaveAnswer(uiState.visorValue, false)
                }
                // The expected answer shown here comes from the state object, which positiveClick
                // filled from rightAnswer.
                showCorrectAnswerFeedback(
                    response = myAnswer.value,
                    correctAnswer = uiState.correctAnswer,
                    onContinueAction = {
                        aldaVexViewModel.checkAnswer(myAnswer.value, rightAnswer.value)
                    },
                )
            }

            is AldaVexAction.ShowAldaVexVisorAndKeyboard -> {
                val showAldaVexScreen = uiState.aldaVex
                // These writes happen during composition, so they run again on every recomposition
                // of this branch and keep rightAnswer matched to the word currently shown.
                keyboardTitle.value = showAldaVexScreen.title
                rightAnswer.value = showAldaVexScreen.word
                // onSelectedKeyboard is the only place that updates valid and myAnswer, so the
                // confirm button follows whatever the keyboard reports.
                AldaVexScreen.ShowAldaVexScreen(
                    6,
                    visorAndKeyboardViewModel = visorAndKeyboardViewModel,
                    isCorrectAnswerValue = { isOpen.value = it },
                    onSelectedKeyboard = { myAnswerInput, canConfirm ->
                        valid.value = canConfirm
                        myAnswer.value = myAnswerInput
                    },
                )
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
                    // For example, if showIDoNotKnow is true, the negative button shows
                    // doNotKnowText and its click sets FinishIncomplete(true), which leads to
                    // onIDoNotKnowClick.
                    val continueResId = if (showAldaVexScreen.showIDoNotKnow) {
                        showAldaVexScreen.doNotKnowText
                    } else {
                        showAldaVexScreen.skipButtonText
                    }

                    // Confirm stays disabled until onSelectedKeyboard reports canConfirm as true.
                    exerciseDialog(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = dimenKeySpace, end = dimenKeySpace, bottom = dimenKeySpace),
                        negativeText = continueResId,
                        positiveText = showAldaVexScreen.continueButtonText,
                        showNegativeButton = showKeyboard,
                        positiveButtonEnabled = valid.value,
                        negativeClick = {
                            aldaVexViewModel.mutableState.value =
                                AldaVexAction.FinishIncomplete(showAldaVexScreen.showIDoNotKnow)
                        },
                        positiveClick = {
                            trackAppCenterConfirmAnswer("confirm_answer", exerciseId = exerciseId, exerciseType = exerciseType)

                            if (myAnswer.value == rightAnswer.value) {
                                // The comparison is exact String equality: with word "CASA",
                                // typing "CASA" gives ShowCorrectAnswer, while "casa" or "CASO"
                                // gives ShowIncorrectAnswer carrying "CASA".
                                aldaVexViewModel.mutableState.value =
                                    AldaVexAction.ShowCorrectAnswer(myAnswer.value)
                            } else {
                                aldaVexViewModel.mutableState.value =
                                    AldaVexAction.ShowIncorrectAnswer(
                                        visorValue = myAnswer.value,
                                        correctAnswer = rightAnswer.value,
                                    )
                            }
                        },
                    )
                }
            }

            else -> {}
        }
    }
}
