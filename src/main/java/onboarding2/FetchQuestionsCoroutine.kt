/*
 * Loads one onboarding question and the user's saved answers from the view model's repositories,
 * then replaces the screen state. It sets courseId, selectedOptions and answers on the view model
 * before building the state, because the selected marks and the continue flag are read from
 * selectedOptions. On an error, the previous state is kept, a mapped message is added, and loading
 * is cleared.
 */
package onboarding2

import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingMultipleChoiceViewModel
import br.com.quavofen.newwizme.domain.Message
import app.profile.state.ContinueButtonState
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException

suspend fun fetchQuestions(viewModel: OnBoardingMultipleChoiceViewModel, questionId: Int) {
    try {
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)

        val questions = viewModel.profileRepository.repository.getOnBoardingQuestions()
        // If several questions share this groupId, the last one is used. With no match, the state
        // has no title or choices and falls back to the multiple-choice category.
        val question = questions.findLast { it.groupId == questionId }
        viewModel.courseId = question?.questionId.orEmpty()

        val answers = viewModel.questionRepository.repository.getOnBoardingAnswers()
        // Saved answers to this question become the current selection, and all other answers are
        // kept apart in answers.
        viewModel.selectedOptions = answers
            .filter { it.questionId == viewModel.courseId }
            .map { it.choiceId }

        viewModel.answers = answers
            .filterNot { it.questionId == viewModel.courseId }

        // Continue is enabled only if some listed choice is selected: choices a, b, c with
        // selection [b] enable it, and no choices leave it disabled.
        viewModel.state.value = OnBoardingMultipleChoiceState(
            title = question?.title.orEmpty(),
            questions = question?.choices?.map { choice ->
                OnBoardingQuestionChoice(
                    id = choice.id,
                    choice = choice.choice,
                    isSelected = viewModel.selectedOptions.contains(choice.id)
                )
            }.orEmpty(),
            category = question?.questionCategory ?: QuestionType.MULTIPLE_CHOICE,
            continueButtonState = ContinueButtonState(
                enable = question?.choices?.map { choice ->
                    viewModel.selectedOptions.contains(choice.id)
                }?.contains(true) == true
            ),
            isLoading = false
        )
    } catch (error: NetworkException) {
        viewModel.state.value = viewModel.state.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error)),
            isLoading = false
        )
    } catch (error: Exception) {
        viewModel.state.value = viewModel.state.value.copy(
            message = Message.new(ErrorMapper.getErrorMessage(error)),
            isLoading = false
        )
    }
}
