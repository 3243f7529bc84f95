package onboarding2

import br.com.quavofen.newwizme.domain.Message
import app.profile.state.ContinueButtonState

/**
 * State of the questions presented in the on boarding.
 *
 * @param title is the first question presented.
 * @param questions is the list with the answer options.
 * @param category is the type of onboarding screen.
 * @param continueButtonState is the state of the continue button.
 */
internal data class OnBoardingMultipleChoiceState(
    val title: String = "",
    val questions: List<OnBoardingQuestionChoice> = listOf(),
    val category: QuestionType = QuestionType.MULTIPLE_CHOICE,
    val continueButtonState: ContinueButtonState = ContinueButtonState(),
    val message: Message = Message(0, null),
    val isLoading: Boolean = false,
)
