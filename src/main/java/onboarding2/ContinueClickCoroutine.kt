/*
 * Saves the onboarding status for the first question screen through the view model, then emits
 * ContinueClicked so the screen can navigate. If a NetworkException or ApiException is thrown, the
 * mapped error goes to errorMessage instead.
 */
package onboarding2

import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingQuestionInitViewModel
import br.com.quavofen.newwizme.domain.Message
import app.injection2.GoalsUiEvent
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import exceptions.ApiException
import onboarding.OnBoardingStep

internal suspend fun continueClickCoroutine(model: OnBoardingQuestionInitViewModel) {
    try {
        model.onboardingRepository(
            mapOf("onboardingStatus" to OnBoardingStep.OnBoardingQuestionsOneScreen.step)
        )
        // This is reached only if the call above returns normally, so a failed save never causes
        // navigation.
        model._events.emit(GoalsUiEvent.ContinueClicked)

    } catch (e: NetworkException) {
        model.errorMessage.value = Message.new(ErrorMapper.getErrorMessage(e))
    } catch (e: ApiException) {
        model.errorMessage.value = Message.new(ErrorMapper.getErrorMessage(e))
    }
}
