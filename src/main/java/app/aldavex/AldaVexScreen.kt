/*
 * Renders an exercise answered by picking characters on a keyboard. It builds an AldaVex model and
 * its keyboard from the exercise's choices, then lays out the title, an optional audio or image
 * asset and AldaVexComponent. A LaunchedEffect pushes the model into both view models whenever the
 * exercise or lock state changes. Answers come back through the component, are wrapped as a
 * single-choice SlideAnswer and passed to the caller.
 */
package app.aldavex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.asset.resolveAssetUrl
import app.audioplayer.AudioPlayerComponent
import app.cache.Localizer
import app.aldavex.ui.AldaVexComponent
import app.media.urlImage
import app.layout.RoundedCornerBoxComponent
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText

import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.AldaVex
import br.com.quavofen.newwizme.domain.AldaVexKeyboard
import br.com.quavofen.newwizme.domain.AldaVexKeyboardItem
import br.com.quavofen.newwizme.domain.AldaVexKeyboardRow
import br.com.quavofen.newwizme.domain.SlideAnswer

object AldaVexScreen {
    @JvmStatic
    @Composable
    fun Content(
        exercise: Exercise,
        isLocked: Boolean,
        isContinueHidden: Boolean = false,
        aldaVexViewModel: AldaVexAnswerViewModel,
        visorAndKeyboardViewModel: AldaVexKeyboardViewModel,
        isCompact: Boolean = false,
        onContinueClick: () -> Unit,
        onSaveAnswer: (slideAnswer: SlideAnswer) -> Unit,
        onSkipClick: () -> Unit,
        onIDoNotKnowClick: () -> Unit,
    ) {
        val title = exercise.title ?: ""
        // Choices whose correct flag is null count as neither correct nor incorrect; with no
        // match, the name falls back to an empty string.
        val correctChoice = exercise.choices.find { it.correct == true }?.name ?: ""
        // Example: skipable=false on an unlocked exercise gives false; skipable null or true, or a
        // locked exercise, gives true unless the caller hides it.
        val showContinue = (exercise.skipable != false || isLocked) && !isContinueHidden
        val assetUrl = resolveAssetUrl(LocalContext.current, isCompact, exercise.asset)
        // This takes the last choice marked correct, while correctChoice takes the first.
        val choiceId = exercise.choices.lastOrNull { it.correct == true }?.id ?: ""
        val options = exercise.choices.find { it.correct == false }?.name ?: ""
        // Each label prefers the Localizer string and uses the bundled resource only when that
        // returns null.
        val skipMessage = Localizer.getString(R.string.txt_skip) ?: stringResource(R.string.txt_skip)
        val i_do_not_know = Localizer.getString(R.string.txt_do_not_know) ?: stringResource(R.string.txt_do_not_know)
        val okText = Localizer.getString(R.string.txt_ok) ?: stringResource(R.string.txt_ok)
        val assetType = exercise.asset?.assetType

        // Keys are one per character of options, cut into rows of six. For 8 characters the range
        // 0..1 gives rows 0-5 and 6-7. For 12 it adds a third row with no keys. An empty options
        // string yields one empty row.
        val aldaVex = AldaVex(
            title,
            correctChoice,
            "",
            options,
            6,
            AldaVexKeyboard(
                value = options,
                keyRowList = (0..(options.length / 6)).map { rowIndex ->
                    val keys = (6 * rowIndex until 6 * (rowIndex + 1)).takeWhile { it != options.length }
                        .map { keyIndex ->
                            AldaVexKeyboardItem(keyIndex, options[keyIndex])
                        }
                    // Each row carries the index that follows its last key
                    AldaVexKeyboardRow(6 * rowIndex + keys.size, keys)
                },
            ),
            skipMessage,
            okText,
            null,
            i_do_not_know,
            isLocked
        )

        // Runs when Content enters composition and whenever the exercise or lock state changes.
        LaunchedEffect(exercise, isLocked) {
            // The effect captures aldaVex from the composition in which its keys last changed, so
            // a recomposition with the same exercise and lock state does not resend it.
            aldaVexViewModel.mutableState.value = (
                AldaVexAction.ShowAldaVexVisorAndKeyboard(aldaVex)
            )

            // copy keeps the view model's other fields and only resets the visor to an empty one
            // for aldaVex.word and the keyboard to aldaVex.shuffledWord with no selection.
            visorAndKeyboardViewModel.mutableState.value = visorAndKeyboardViewModel.mutableState.value.let { oldState ->
                oldState.copy(
                    visorState = VisorState.EmptyVisor(aldaVex.word),
                    keyboardState = KeyboardEvent.UpdateKeyboard(
                        value = aldaVex.shuffledWord,
                        selectedItems = mutableListOf()
                    )
                )
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            BoundedText(text = title)
            SpacerLarge()
            // A null asset or any type other than AUDIO or IMAGE leaves only the spacers.
            when (assetType) {
                AssetType.AUDIO -> {
                    AudioPlayerComponent(
                        Modifier.fillMaxWidth(),
                        Audio(assetUrl),
                        screenName = exercise.id,
                        exerciseType = exercise.exerciseType
                    )
                }

                AssetType.IMAGE -> {
                    RoundedCornerBoxComponent {
                        urlImage(assetUrl)
                    }
                }

                else -> {
                    // Nenhum componente é feito
                }
            }

            SpacerMedium()

            // The keyboard shows under the same rule as showContinue. On save, check maps to
            // CORRECT or WRONG and selectedValue is recorded under choiceId; onContinueClick then
            // follows at once only when the exercise shows no correction.
            AldaVexComponent(
                aldaVexViewModel = aldaVexViewModel,
                visorAndKeyboardViewModel = visorAndKeyboardViewModel,
                showKeyboard = showContinue,
                exerciseId = exercise.id,
                exerciseType = exercise.exerciseType,
                onContinueClick = onContinueClick,
                onSaveAnswer = { selectedValue, check ->
                    val status = if (check) AnswerStatus.CORRECT else AnswerStatus.WRONG
                    onSaveAnswer(SlideAnswer.createSlideAnswerSingleChoice(ChoiceAnswer(choiceId, selectedValue, status)))

                    if (!exercise.showCorrection())
                        onContinueClick()
                },
                onSkipClick = onSkipClick,
                onIDoNotKnowClick = onIDoNotKnowClick
            )
        }
    }
}
