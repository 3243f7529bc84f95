/*
 * Chooses how a Paragraph is shown for each AnswerState by handing it to ParagraphContent. Only
 * Complete and Incomplete pass on onValueChange, so edits are reported only before grading. Graded
 * states draw the paragraph without a callback, and the incorrect state also shows the correct
 * answers below it.
 */
package app.exercise4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.theme.secondaryText
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.exercise.AnswerState
import br.com.quavofen.newwizme.domain.Paragraph
import br.com.quavofen.newwizme.domain.ParagraphText

@Composable
fun ParagraphSection(modifier: Modifier = Modifier,
                     value: Paragraph,
                     state: AnswerState,
                     isEnable: Boolean = true ,
                     backgroundColor: Color = Color.Transparent,
                     onValueChange: (ParagraphText, String) -> Unit) {

    if (state == AnswerState.Complete || state == AnswerState.Incomplete) {
        ParagraphContent(
            modifier = modifier,
            paragraph = value,
            backgroundColor = backgroundColor,
            enabled = isEnable,
            onValueChange = onValueChange
        )
    } else if (state is AnswerState.CorrectAnswerState) {
        // No onValueChange is passed here, so ParagraphContent's no-op default swallows any edits
        // once the answer is graded.
        ParagraphContent(
            modifier = modifier,
            paragraph = value,
            backgroundColor = backgroundColor,
            enabled = isEnable
        )
    } else if (state is AnswerState.IncorrectAnswerState) {
        ParagraphContent(
            modifier = modifier,
            paragraph = value,
            backgroundColor = backgroundColor,
            enabled = isEnable
        )

        // These items have no wrapping container here, so they are emitted into whatever layout
        // calls ParagraphSection.
        SpacerMedium()

        FadingTextLabel(
            text = Localizer.getString(R.string.correct_answer) ?: stringResource(R.string.correct_answer),
            )

        SpacerExtraLarge()

        // correctAnswersText is read from the Paragraph itself, not from the user's input.
        PulsingText(
            text = value.correctAnswersText,
            color = LocalColors.current.secondaryText,
        )

    } else if (state == AnswerState.Idle) {

    }
}
