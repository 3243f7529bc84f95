/*
 * Renders one onboarding question: a progress header, a list of answer choices, and a bottom bar
 * with leave and continue buttons. All of it is driven by an OnBoardingMultipleChoiceState that
 * the caller owns. The screen keeps no selection of its own: a tap sends a copy of the choice with
 * its flag flipped to onChoiceClick, and the caller must pass updated state back. Messages are
 * matched by id across recompositions, so a new one is first remembered and then shown on a later
 * pass.
 */
package onboarding2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import app.ui.components.Separator
import app.ui.components.ToggleRow
import app.ui.components.exerciseDialog
import app.sync.ui.ColoredIconText
import app.layout.Container
import app.cache.Localizer
import androidx.compose.material.CircularProgressIndicator as appProgressIndicator
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import app.ui.text.BoundedText

/**
 * Displays a screen with multiple choice questions.
 *
 * @param topBarTitle the title of the screen.
 * @param viewState the state of the onboarding multiple choice screen.
 * @param onChoiceClick event generated when a question choice is selected.
 * @param onBackClick event generated when back button is pressed.
 * @param onContinueClick event generated when continue button is pressed.
 */
@Composable
internal fun MultipleChoiceScreen(
    number: Int,
    topBarTitle: String,
    viewState: OnBoardingMultipleChoiceState,
    onChoiceClick: (OnBoardingQuestionChoice) -> Unit,
    onBackClick: () -> Unit,
    onContinueClick: () -> Unit
) {
    // Holds the last message seen, which each composition of the content compares with
    // viewState.message by id.
    var lastMessage by remember { mutableStateOf(Message()) }
    // Leave maps to onBackClick and continue to onContinueClick. The continue button's enabled and
    // loading flags are read from viewState.continueButtonState.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        topBar = { QuestionProgressHeader(number, title = topBarTitle) },
        bottomBar = {
            exerciseDialog(
                modifier = Modifier.padding(dimensionResource(R.dimen.padding2)),
                negativeText = Localizer.getString(R.string.quit_dialog_button_leave)
                    ?: stringResource(R.string.quit_dialog_button_leave),
                positiveText = Localizer.getString(R.string.quit_dialog_button_continue)
                    ?: stringResource(R.string.quit_dialog_button_continue),
                positiveButtonEnabled = viewState.continueButtonState.enable,
                positiveButtonLoading = viewState.continueButtonState.loading,
                negativeClick = onBackClick,
                positiveClick = onContinueClick
            )
        },
        content = { paddingValues ->
            Container(innerPaddings = paddingValues) {
                // Taps are forwarded with the choice's new flag. Selection comes back through
                // viewState.questions, so nothing changes on screen until the caller updates the state.
                ChoiceList(
                    isLoading = viewState.isLoading,
                    title = viewState.title,
                    choices = viewState.questions,
                    onChoiceClick = { onChoiceClick(it.copy(isSelected = !it.isSelected)) },
                    category = viewState.category
                )
            }
            // A new message is only remembered here; it is shown once it is the remembered one.
            if (viewState.message.id != lastMessage.id) {
                // Writing this state triggers another composition, where the ids match and the
                // else branch shows the text.
                lastMessage = viewState.message

            } else  {
                // A message without a messageId shows nothing. Otherwise that id is used as a
                // string resource, localized first with a stringResource fallback.
                lastMessage.messageId?.let {
                    ColoredIconText(
                        text = Localizer.getString( it) ?: stringResource(it)
                    )
                }

            }
        }
    )
}

/**
 * Shows a progress indicator while loading, or else the title followed by one full-width clickable
 * row per choice.
 */
@Composable
internal fun ChoiceList(
    isLoading: Boolean,
    title: String,
    choices: List<OnBoardingQuestionChoice>,
    onChoiceClick: (OnBoardingQuestionChoice) -> Unit,
    category: QuestionType,
) {
    if (!isLoading) {
        BoundedText(text = title)
        SpacerLarge()
        choices.forEach { choice ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Reports the choice as currently shown. MultipleChoiceScreen flips
                        // isSelected before forwarding it, and the toggle below reports the same
                        // choice.
                        onChoiceClick(choice)
                    }
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding2),
                        vertical = dimensionResource(R.dimen.margin4)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Multiple-choice questions get a toggle bound to isSelected. Any other category
                // gets a Separator that is visible only on the selected choice.
                if (category == QuestionType.MULTIPLE_CHOICE) {
                    ToggleRow(
                        checked = choice.isSelected,
                        onChecked = { onChoiceClick(choice) }
                    )
                } else Separator(
                    visible = choice.isSelected,
                    )
                SpacerLarge()
                BoundedText(text = choice.choice, bold = false)
            }
            SpacerExtraLarge()
        }
    } else {
        appProgressIndicator()
    }
}
