/*
 * Draws the screen shown after an answer, top to bottom: the user's response in a fixed-height
 * centered box, a divider, a fading prefix label, the correct answer, and a full-width continue
 * button at the bottom of the remaining space. Strings come from Localizer first and fall back to
 * bundled resources. The button's click lambda calls onContinueAction.
 */
package app.aldavex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import exercise.feedback.answerButton
import app.cache.Localizer
import app.theme.LocalColors
import app.compose.text.PulsingText
import app.compose.text.FadingTextLabel
import br.com.quavofen.newwizme.R

@Composable
fun showCorrectAnswerFeedback(
    response: String,
    correctAnswer: String,
    onContinueAction: () -> Unit
) {

    // One dimension pads the response box on its sides and top and the divider on its sides and
    // bottom, which keeps their edges aligned.
    val dimens = dimensionResource(R.dimen.megahub_page_dim)
    // Sets the response box height by raw resource id, the same id that sizes the box in the
    // response feedback screen.
    val responseHeight = dimensionResource(2131166032)

    // Localized text when available, otherwise the bundled resource
    val answer = Localizer.getString(R.string.answer_is) ?: stringResource(R.string.answer_is)

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Box for response text
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(responseHeight)
                .padding(
                    start = dimens,
                    top = dimens,
                    end = dimens
                ),
            contentAlignment = Alignment.Center
        ) {
           // Pulsing is off, so the response stays static; the correct answer below leaves pulsing
           // at PulsingText's default.
           PulsingText(
                text = response,
                color = LocalColors.current.onBackground,
                pulsing = false
            )
        }

        // Divider for visual separation
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimens,
                    end = dimens,
                    bottom = dimens
                )
        )

        // Correct text prefix
        FadingTextLabel(text = answer)


        // Correct text
        PulsingText(
            text = correctAnswer,
            color = LocalColors.current.surfaceVariant
        )

        // Box for continue button
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {
            val label = Localizer.getString(R.string.next) ?: stringResource(R.string.next)

            // The button sits at the bottom because the enclosing Box fills the remaining size and
            // aligns its content to BottomStart.
            answerButton(
                text = label,
                enabled = false,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onContinueAction()
                }
            )
        }
    }
}
