/*
 * Draws the feedback shown after a response: the response text in a fixed-height centered box, an
 * optional divider, and a full-width continue button at the bottom of the remaining space. Unlike
 * the correct-answer screen, it shows no correct-answer text. It draws the divider only for
 * correct results and styles the button with an optional exercise theme.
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
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.ExerciseTheme

@Composable
fun showResponseFeedback(
    response: String,
    theme: ExerciseTheme? = null,
    isCorrect: Boolean = true,
    onContinueAction: () -> Unit
) {

    // Shared padding for the sides and top of the response box and for the sides of the divider.
    val dimens = dimensionResource(R.dimen.megahub_page_dim)
    // Sets the response box height by raw resource id, the same id used by the correct-answer
    // screen.
    val responseHeight = dimensionResource(2131166032)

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
            PulsingText(
                text = response,
                color = LocalColors.current.surfaceVariant,
                pulsing = false
            )
        }

        // With the default isCorrect of true, the divider appears; passing false drops it and
        // leaves the response box directly above the button area.
        if(isCorrect) {
            // Divider for visual separation
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimens,
                        end = dimens
                    )
            )
        }

        // Box for continue button
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomStart
        ) {

            // Localized text when available, otherwise the bundled resource
            val label = Localizer.getString(R.string.next) ?: stringResource(R.string.next)

            // theme defaults to null and is passed through unchanged; the button is enabled, and
            // its click calls onContinueAction.
            answerButton(
                theme = theme,
                text = label,
                enabled = true,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onContinueAction()
                }
            )
        }
    }
}
