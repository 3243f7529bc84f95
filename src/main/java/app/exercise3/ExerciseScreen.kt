/*
 * Renders a type-in-the-blank exercise. ExerciseContent rewrites each {{key}} marker in the
 * exercise content into a placeholder blank, records each blank's character range, and seeds the
 * view model with the rewritten content, the ranges and the expected answers. ExerciseLayout then
 * draws the asset, the paragraph and a bottom bar. Text edits go through AnswerTextChangeHandler
 * and the confirm button goes through ConfirmAnswerAction. Once gameCompleted is set, the bottom
 * bar saves the answer and then either continues on its own or shows a result button.
 */
package app.exercise3

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.asset.resolveAssetUrl
import app.audioplayer.AudioPlayerComponent
import app.cache.Localizer
import app.layout.RoundedCornerBoxComponent
import exercise.feedback.answerButton
import app.ui.components.exerciseDialog
import app.exercise4.buildSlideAnswer
import app.exercise4.InputData
import app.compose.text.TextBlock as Instructions
import app.ui.exercise.ParagraphBuilder
import app.exercise4.showParagraph
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.AssetType
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.Category
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.FileType
import br.com.quavofen.newwizme.domain.Paragraph
import br.com.quavofen.newwizme.domain.SlideAnswer
import kotlinx.coroutines.flow.update

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ExerciseContent(
    exercise: Exercise,
    viewModel: TypeInTheBlankViewModel,
    isLastCorrect: Boolean = false,
    showSkip: Boolean = false,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    showIDoNotKnow: Boolean,
    onIDoNotKnowClick: () -> Unit
) {
    // The state is collected so that the whole layout recomposes whenever the handler or the
    // confirm action updates it.
    val state by viewModel.state.collectAsState()
    val exerciseTitle = exercise.title ?: ""
    val context = LocalContext.current
    val assetType = exercise.asset?.assetType
    val fileType = exercise.asset?.fileType
    val text = resolveAssetUrl(context, showSkip, exercise.asset)
    // A non-null value from Localizer takes precedence over the bundled string resource, here and
    // in the other text lookups.
    val inputPlaceHolder = Localizer.getString(2132017656) ?: stringResource(2132017656)
    // A null skipable counts as skippable. After the last answer was correct, skipping is never
    // offered.
    val enableSkip = ((exercise.skipable ?: true) || showIDoNotKnow) && !isLastCorrect
    val paragraph =
        ParagraphBuilder.buildParagraph(
            exercise = exercise,
            hint = Localizer.getString(2132017657) ?: stringResource(2132017657)
        )
    // This matches markers of letters, digits and hyphens inside double braces, and captures the
    // key as group 1.
    val pattern = "\\{\\{([a-zA-Z0-9-]+)\\}\\}".toRegex()
    // These values are rebuilt on every recomposition, but they only reach the view model through
    // the remember block below.
    val inputsMap = mutableMapOf<String, InputData>()
    val stringBuilder = StringBuilder(exercise.content ?: "")
    val originalContent = exercise.content ?: ""
    // The matches are found in originalContent, while the replacements go into stringBuilder. This
    // running offset maps each original match position onto the already edited builder.
    var changedLength = 0
    pattern.findAll(originalContent).forEach { matchResult ->
        val input = matchResult.groupValues[1]
        var inputStart = matchResult.range.first + changedLength
        var inputEnd = inputStart + inputPlaceHolder.length
        // When the placeholder does not begin with whitespace, a space is inserted before it, and
        // the blank's range starts one character later so it excludes that space.
        if (!viewModel.startsWithWhitespace(inputPlaceHolder)) {
            inputStart += 1
            inputEnd += 1
        }
        val replacement = if (!viewModel.startsWithWhitespace(inputPlaceHolder)) " $inputPlaceHolder" else inputPlaceHolder
        stringBuilder.replace(
            matchResult.range.first + changedLength,
            matchResult.range.last + changedLength + 1,
            replacement
        )
        inputsMap[input] = InputData(
            startIndex = inputStart,
            endIndex = inputEnd,
            text = ""
        )
        changedLength += replacement.length - (matchResult.range.last - matchResult.range.first + 1)
    }
    // Publishes the rewritten content, the blank ranges and the expected answers, which the
    // text-change handler and the confirm action read. Done once per view model, so a
    // recomposition keeps the typed answers.
    remember(viewModel) { stringBuilder.toString().let { content ->
        viewModel.mutableState.update {
            it.copy(
                content = content,
                inputList = inputsMap,
                correctAnswers = paragraph.correctAnswers
            )
        }
    } }
    ExerciseLayout(
        title = exerciseTitle,
        text = text,
        exercise = exercise,
        assetType = assetType,
        fileType = fileType,
        paragraph = paragraph,
        inputPlaceHolder = inputPlaceHolder,
        viewModel = viewModel,
        state = state,
        enableSkip = enableSkip,
        showIDoNotKnow = showIDoNotKnow,
        onContinueClick = onContinueClick,
        onSaveAnswer = onSaveAnswer,
        onSkipClick = onSkipClick,
        onIDoNotKnowClick = onIDoNotKnowClick
    )
}

/**
 * Builds the scaffold: a title bar, a bottom bar that shows either the result controls or the skip
 * and confirm dialog, and a scrolling body holding the asset and the paragraph.
 */
@Composable
private fun ExerciseLayout(
    title: String,
    text: String,
    exercise: Exercise,
    assetType: AssetType?,
    fileType: FileType?,
    paragraph: Paragraph,
    inputPlaceHolder: String,
    viewModel: TypeInTheBlankViewModel,
    state: TypeInTheBlankState,
    enableSkip: Boolean,
    showIDoNotKnow: Boolean,
    onContinueClick: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
    onSkipClick: () -> Unit,
    onIDoNotKnowClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            BoundedText(
                modifier = Modifier.fillMaxWidth(),
                text = title
            )
        },
        bottomBar = {
            state.gameCompleted?.apply {
                // This collects each blank's typed text by key for the saved answer, including
                // blanks that were graded wrong.
                val answersMap = hashMapOf<String, String>()
                state.inputList.forEach { item ->
                    answersMap[item.key] = item.value.text
                }
                // This runs once for each new result set in gameCompleted, not on every
                // recomposition of the bottom bar.
                LaunchedEffect(this) {
                    onSaveAnswer(
                        buildSlideAnswer(
                            status = if (isCorrect) AnswerStatus.CORRECT else AnswerStatus.WRONG,
                            answerValues = answersMap,
                            correctAnswers = correctAnswers
                        )
                    )
                }
                // When no correction is shown, the screen advances as soon as the result arrives.
                // Otherwise it waits for a tap on a button that is enabled only for a correct
                // result.
                if (!exercise.showCorrection()) {
                    LaunchedEffect(this) { onContinueClick() }
                } else {
                    answerButton(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = isCorrect,
                        onClick = onContinueClick
                    )
                }
            } ?: run {
                val buttonText = if (showIDoNotKnow) R.string.i_don_t_know else R.string.skip_this
                exerciseDialog(
                    modifier = Modifier.fillMaxWidth(),
                    negativeText = Localizer.getString(buttonText) ?: stringResource(buttonText),
                    positiveText = Localizer.getString(2132017649) ?: stringResource(2132017649),
                    showNegativeButton = enableSkip,
                    positiveButtonEnabled = state.enableConfirmButton,
                    negativeClick = AnswerResetAction(showIDoNotKnow, onIDoNotKnowClick, viewModel, onSkipClick),
                    positiveClick = ConfirmAnswerAction(exercise, viewModel)
                )
            }
        },
        backgroundColor = Color.Transparent
    ) {
        // The scroll state is remembered inside composed, so it is tied to this modifier's place
        // in the tree.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .composed { verticalScroll(rememberScrollState()) }
        ) {
            // An image asset is shown through FileAssetContent and an audio asset plays from the
            // resolved URL. For other assets, only WHO_AM_I exercises show the instructions.
            when (assetType) {
                AssetType.IMAGE -> {
                    SpacerLarge()
                    RoundedCornerBoxComponent(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        FileAssetContent(fileType = fileType, text = text)
                    }
                }

                AssetType.AUDIO -> {
                    SpacerLarge()
                    AudioPlayerComponent(
                        modifier = Modifier.fillMaxWidth(),
                        audioData = Audio(text),
                        screenName = exercise.id,
                        exerciseType = exercise.exerciseType
                    )
                }

                else -> {
                    if (exercise.exerciseType.category == Category.WHO_AM_I) {
                        SpacerLarge()
                        Instructions(text = exercise.instructions ?: "")
                    }
                }
            }
            SpacerLarge()
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The paragraph is drawn from the state's content and ranges. Its edits use the
                // same placeholder that the initial rewrite used, so emptied blanks return to the
                // same length.
                showParagraph(
                    value = paragraph,
                    newState = state,
                    parsedContent = state.content,
                    exercise = exercise,
                    assetUrl = text,
                    localShowAnswers = exercise.showCorrection(),
                    inputList = state.inputList,
                    onInputDataChange = AnswerTextChangeHandler(viewModel, inputPlaceHolder)
                )
            }
        }
    }
}
