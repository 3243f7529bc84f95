/*
 * Shows onboarding step number 2 on the shared MultipleChoiceScreen, passing it the model's state
 * and wiring the choice, back and continue callbacks to OnBoardingMultipleChoiceViewModel and the
 * NavController. Continue only notifies the model. Navigation to the question-two route happens
 * when a ContinueClicked event comes back on the model's events flow.
 */
package onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.cache.Localizer
import app.injection2.GoalsUiEvent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingMultipleChoiceViewModel
import onboarding.OnBoardingStep

@Composable
fun OnBoardingQuestionOneScreen(
    navController: NavController,
    model: OnBoardingMultipleChoiceViewModel = hiltViewModel()
) {
    val state by model.state.collectAsState()

    // Because the key is Unit, the collector starts once when the screen enters composition and is
    // cancelled when it leaves, so recomposition never adds a second collector.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            if (event == GoalsUiEvent.ContinueClicked) {
                navController.navigate(
                    OnBoardingStep.OnBoardingQuestionsTwoScreen.name
                )
            }
        }
    }

    MultipleChoiceScreen(
        number = 2,
        topBarTitle = Localizer.getString(R.string.title_question_two_back) ?: stringResource(
            R.string.title_question_two_back
        ),
        viewState = state,
        onChoiceClick = { model.selectAnswer(it) },
        onBackClick = { navController.navigate(OnBoardingStep.OnBoardingQuestionsInitScreen.name) },
        onContinueClick = { model.onContinueClick() },
    )
}
