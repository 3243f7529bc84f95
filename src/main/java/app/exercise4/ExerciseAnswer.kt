/*
 * Renders a paragraph whose blanks are underlined, tappable spans, and lets the user fill each
 * blank through a dialog. showParagraph passes everything to showFillBlanks and, once a result
 * marked not correct exists, adds a label and the correct-answers text below. showFillBlanks
 * remembers which blank key was tapped and its current text, and a non-blank key puts
 * showAnswerDialog on screen. A confirmed answer goes back through onInputChange as a new
 * InputData. The caller owns inputList and must pass the updated map back in, since nothing here
 * stores answers.
 */
package app.exercise4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.exercise3.GameCompleted
import app.exercise3.TypeInTheBlankState
import androidx.compose.foundation.BorderStroke
import app.ui.components.PrimaryButton
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import br.com.quavofen.newwizme.app.theme.AppShapes
import app.ui.theme.AppTheme
import app.theme.LocalColors
import app.theme.border
import app.theme.cardBackground
import app.theme.disabled
import app.theme.text
import br.com.quavofen.newwizme.domain.Category
import br.com.quavofen.newwizme.domain.Exercise
import br.com.quavofen.newwizme.domain.Paragraph
import androidx.compose.ui.unit.dp
import app.cache.Localizer
import app.meta.PreferenceModel.namesMatch as isSameAnswer
import coil.compose.AsyncImage

/**
 * Modal entry dialog seeded with text, with an image above the field only for FIGURE_IT_OUT
 * exercises. Cancel and outside dismissal both call onDismiss. Confirm hands the current field
 * text to onEnterClick but does not close the dialog itself, so the caller must remove it from
 * composition.
 */
@Composable
fun showAnswerDialog(
    text: String,
    onDismiss: () -> Unit,
    exercise: Exercise,
    assetUrl: String,
    onEnterClick: (String) -> Unit
) {

    // The remember call has no key, so text is read only on first composition. This works because
    // showFillBlanks drops the dialog when its key is cleared, so each opening starts again from
    // that blank's stored text.
    var inputText by remember { mutableStateOf(text) }

    Dialog(onDismissRequest = { onDismiss() }) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.small)
                .background(AppTheme.colorScheme.background)
                .padding(vertical = dimensionResource(2131165795))
        ) {

            // Coil loads assetUrl, and the same placeholder painter is shown while loading and
            // when loading fails.
            if (exercise.exerciseType.category == Category.FIGURE_IT_OUT) {
                val imageHeight = dimensionResource(2131165443)
                val imagePlaceholder = painterResource(2131231661)
                val imagePadding = dimensionResource(2131166049)
                val imageCornerRadius = dimensionResource(2131166041)
                AsyncImage(
                    model = assetUrl,
                    contentDescription = "Exercise image",
                    modifier = Modifier
                        .padding(imagePadding)
                        .height(imageHeight)
                        .clip(RoundedCornerShape(imageCornerRadius)),
                    placeholder = imagePlaceholder,
                    error = imagePlaceholder,
                    contentScale = ContentScale.Crop
                )
            }

            // Setting minLines and maxLines to 3 keeps the field a fixed three lines tall. All
            // indicator colours are transparent, so the outline comes only from the border
            // modifier.
            TextField(
                value = inputText,
                onValueChange = { newValue ->
                    inputText = newValue
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165795))
                    .border(dimensionResource(2131165283), AppTheme.colorScheme.border, AppShapes.small),
                placeholder = { Text(text = "Type your answer") },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                maxLines = 3,
                minLines = 3,
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = AppTheme.colorScheme.background,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )

            SpacerLarge()

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(2131165795))
            ) {
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(dimensionResource(2131165292)),
                    shape = AppShapes.large,
                    border = BorderStroke(1.dp, AppTheme.colorScheme.primary),
                    colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = AppTheme.colorScheme.background,
                        contentColor = AppTheme.colorScheme.primary,
                        disabledContentColor = AppTheme.colorScheme.disabled
                    )
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }

                SpacerExtraLarge()

                // The label comes from Localizer and falls back to the bundled string resource
                // only when Localizer returns null.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    text = Localizer.getString(2132017653) ?: stringResource(2132017653),
                    onClick = {
                        onEnterClick(inputText)
                    })
            }
        }
    }

}

/**
 * Thin wrapper that forwards the paragraph and state to showFillBlanks. It adds the answer reveal
 * only when the game has finished with a result that is not correct.
 */
@Composable
fun showParagraph(
    value: Paragraph,
    newState: TypeInTheBlankState,
    parsedContent: String,
    exercise: Exercise,
    assetUrl: String,
    localShowAnswers: Boolean,
    inputList: Map<String, InputData>,
    onInputDataChange: (String, InputData) -> Unit
) {

    showFillBlanks(
        gameCompleted = newState.gameCompleted,
        content = parsedContent,
        exercise = exercise,
        assetUrl = assetUrl,
        paragraph = value,
        showAnswers = localShowAnswers,
        inputList = inputList,
        onInputChange = { key, inputData ->
            onInputDataChange(key, inputData)
        }
    )

    // Nothing is drawn below the paragraph while the game is running (gameCompleted null) or after
    // a correct result.
    if (newState.gameCompleted != null && !newState.gameCompleted.isCorrect) {

        SpacerMedium()

        // When answers are hidden, both texts become empty strings, so the spacers and labels
        // still take their place in the layout.
        val text = if (!localShowAnswers) "" else value.correctAnswersText
        FadingTextLabel(
            text = if (!localShowAnswers) "" else Localizer.getString(2132017683) ?: stringResource(2132017683)
        )

        SpacerExtraLarge()

        PulsingText(text = text, color = LocalColors.current.surface)
    }
}

/**
 * Draws content as one ClickableText with a styled, annotated span per inputList entry. It keeps
 * the edit state for the dialog, and a blank's indices stay fixed while only its text is replaced
 * on confirm.
 */
@Composable
fun showFillBlanks(
    gameCompleted: GameCompleted? = null,
    content: String,
    exercise: Exercise,
    assetUrl: String,
    paragraph: Paragraph,
    showAnswers: Boolean,
    inputList: Map<String, InputData>,
    onInputChange: (String, InputData) -> Unit
) {

    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(2131165795))
            .background(
                LocalColors.current.cardBackground,
                RoundedCornerShape(dimensionResource(2131166041))
            )
    ) {

        // Text of the blank being edited, copied in at tap time to seed the dialog.
        val textState = remember {
            mutableStateOf<String>("")
        }

        // Key of the blank being edited; an empty string means no dialog is open. Neither remember
        // has a key, so both values survive recomposition.
        val code = remember {
            mutableStateOf<String>("")
        }

        // Each blank is coloured and tagged with its key so a tap on it can be resolved
        val annotatedText = buildAnnotatedString {
            append(content)
            for ((key, value) in inputList) {
                // Before a result exists, or while answers are hidden, every blank is primary.
                // After that it is surface when namesMatch accepts the typed text against
                // paragraph.correctAnswers[key] and error otherwise. For example, a stored answer
                // "Paris" and typed "Paris" gives surface. A key absent from correctAnswers is
                // passed on as null.
                val color = if (gameCompleted != null && showAnswers) {
                    if (isSameAnswer(paragraph.correctAnswers[key], value.text)) {
                        LocalColors.current.surface
                    } else {
                        LocalColors.current.error
                    }
                } else {
                    LocalColors.current.primary
                }
                // startIndex and endIndex are offsets into content, with endIndex exclusive as in
                // AnnotatedString. For example, a blank covering characters 10 to 14 uses 10 and
                // 15.
                addStyle(
                    SpanStyle(color = color, textDecoration = TextDecoration.Underline),
                    value.startIndex,
                    value.endIndex
                )
                // Both tag and annotation are the key, so the click handler can test each blank by
                // querying its tag alone.
                addStringAnnotation(tag = key, annotation = key, start = value.startIndex, end = value.endIndex)
            }
        }

        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(2131165795)),
            style = MaterialTheme.typography.body1.copy(
                color = LocalColors.current.text,
                lineHeight = 20.sp
            ),
            onClick = { offset ->
                // Blanks can only be edited while the game has no result yet
                if (gameCompleted == null) {
                    // Every key is checked against the tapped offset. With a blank spanning
                    // 10..15, a tap at offset 12 matches it. If spans overlap, the last matching
                    // key in map iteration order is the one kept.
                    for ((key, _) in inputList) {
                        if (annotatedText.getStringAnnotations(key, offset, offset).firstOrNull() != null) {
                            code.value = key
                            // The key comes from iterating inputList itself, so the lookup has an
                            // entry.
                            textState.value = inputList[key]!!.text
                        }
                    }
                }
            }
        )

        // A non-blank key is the sole condition for the dialog to show. Clearing it in either
        // callback removes the dialog and resets its remembered text.
        if (code.value.isNotBlank()) {

            // On confirm, "New   York\n" becomes "New York ": leading and trailing whitespace
            // shrinks to one space but is not removed. The blank's original indices are reused
            // with the new text, and the key is cleared afterwards because the dialog does not
            // close itself.
            showAnswerDialog(
                text = textState.value,
                onDismiss = {
                    code.value = ""
                },
                exercise = exercise,
                assetUrl = assetUrl,
                onEnterClick = { answer ->
                    // Collapse runs of whitespace in the typed answer
                    val normalizedAnswer = answer.replace(Regex("\\s+"), " ")
                    val inputData = inputList[code.value]!!
                    onInputChange(code.value, InputData(inputData.startIndex, inputData.endIndex, normalizedAnswer))
                    code.value = ""
                })
        }
    }

}
