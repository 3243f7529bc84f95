/*
 * Builds the order-the-sentence screen from an Exercise. It derives the title, the correct answer,
 * the fragment string, the asset and an answer id from the choices, then creates an
 * `OrderTheSentence`. A LaunchedEffect seeds both view models from that sentence. The Scaffold
 * puts the title on top and `SentenceContent` in the bottom bar, driven by the collected
 * `VisorViewModel` state, with `AssetContent` in the body. Confirm clicks go through
 * `ConfirmAnswerAction`, which reads that same State object. Single-choice picks go through a
 * remembered `SingleChoiceAnswerAction`.
 */
package app.ui.orderthesentence

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import app.asset.resolveAssetUrl
import app.layout.Container
import app.ui.orderthesentences.SentenceContent
import app.ui.orderthesentence.VisorAction as OrderTheSentenceState
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.OrderTheSentence
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
fun OrderTheSentenceContent(
    exercise: Exercise,
    orderTheSentenceViewModel: VisorViewModel,
    orderTheSentenceComponentViewModel: OrderTheSentenceViewModel,
    continueEnabled: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer?) -> Unit,
    onSkipClick: () -> Unit,
    skipable: Boolean,
    onIDoNotKnowClick: () -> Unit
) {
    val context = LocalContext.current
    val title = exercise.title ?: ""
    // The elvis operator binds tighter than `||`, so this reads as `(exercise.skipable ?: true) ||
    // skipable`. A null `exercise.skipable` enables skip. The result is false only when the
    // exercise says false and the `skipable` parameter is also false.
    val skipEnabled = exercise.skipable ?: true || skipable
    // The correct answer is the name of the last choice whose `correct` is exactly true. Choices
    // with a null `correct` never match. If no choice matches, the value is "".
    val correctAnswer = exercise.choices.lastOrNull { it.correct == true }?.name ?: ""

    // The fragments come from the first choice marked false. If there is none, they are "".
    val sentenceFragments =
        exercise.choices.firstOrNull { it.correct == false }?.name ?: ""

    val assetType = exercise.asset?.assetType

    val assetUrl: String =
        resolveAssetUrl(context, continueEnabled, exercise.asset)

    // This uses the same predicate as the correct answer, so `id` belongs to the same choice whose
    // name is `correctAnswer`.
    val correctExerciseChoice = exercise.choices.lastOrNull { it.correct == true }

    val id = correctExerciseChoice?.id ?: ""
    val spacer_medium = dimensionResource(R.dimen.spacer_medium)

    // The sentence is rebuilt on every recomposition. The effect below is keyed on its inputs, not
    // on the object itself.
    val sentence =
        OrderTheSentence.createOrderTheSentenceForBackend(correctAnswer, sentenceFragments)

    // These writes run when the view models, the answer or the fragments change. They replace the
    // events value and reset the visor to empty and the selector to no picks.
    LaunchedEffect(orderTheSentenceViewModel, orderTheSentenceComponentViewModel, correctAnswer, sentenceFragments) {
        orderTheSentenceViewModel.events.value =
            OrderTheSentenceState.ShowVisorAndSelector(sentence)
        orderTheSentenceComponentViewModel.stateFlow.value =
            orderTheSentenceComponentViewModel.stateFlow.value.copy(
                visorState = VisorState.EmptySentencesVisor(sentence.answer),
                selectorState = SelectorState.UpdateSentencesSelector(
                    sentenceFragments,
                    mutableListOf()
                )
            )
    }
    // Collecting the state here recomposes the screen on each `VisorViewModel` state change.
    // `ConfirmAnswerAction` is rebuilt on each recomposition, but it gets this State object, so it
    // reads the value when clicked.
    val state = orderTheSentenceViewModel.state.collectAsState()
    Scaffold(
        topBar = {
            BoundedText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = spacer_medium),
                text = title
            )
        },
        bottomBar = {
            SentenceContent(
                currentState(state),
                skipEnabled,
                skipable,
                onSkipClick,
                ConfirmAnswerAction(
                    exercise,
                    orderTheSentenceViewModel,
                    correctAnswer,
                    onSaveAnswer,
                    id,
                    onContinueClick,
                    state
                ),
                onContinueClick,
                remember(onSaveAnswer, id) { SingleChoiceAnswerAction(onSaveAnswer, id) },
                onIDoNotKnowClick
            )
        },
        backgroundColor = Color.Transparent
    ) { innerPaddings ->
        Container(innerPaddings = innerPaddings) {
            AssetContent(
                assetType,
                assetUrl,
                exercise,
                orderTheSentenceViewModel,
                sentence,
                orderTheSentenceComponentViewModel
            )
        }
    }
}

/**
 * Returns the current snapshot value. Reading it inside the bottom bar makes that part of the
 * screen recompose when the state changes.
 */
fun currentState(state: State<OrderTheSentenceState>) = state.value
