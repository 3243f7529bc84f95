/*
 * Shows onboarding step number 3 with the same wiring as the question-one screen. Answers and
 * continue go to OnBoardingMultipleChoiceViewModel, and back navigates to the question-one route.
 * A ContinueClicked event from the model's events flow advances to the question-three route.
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
fun OnBoardingQuestionTwoScreen(
    navController: NavController,
    model: OnBoardingMultipleChoiceViewModel = hiltViewModel()
) {
    val state by model.state.collectAsState()

    LaunchedEffect(Unit) {
        // Any event other than ContinueClicked is ignored.
        model.events.collect { event ->
            if (event == GoalsUiEvent.ContinueClicked) {
                navController.navigate(
                    OnBoardingStep.OnBoardingQuestionsThreeScreen.name
                )
            }
        }
    }

    MultipleChoiceScreen(
        number = 3,
        topBarTitle = Localizer.getString(R.string.title_question_three_back) ?: stringResource(
            R.string.title_question_three_back
        ),
        viewState = state,
        onChoiceClick = { model.selectAnswer(it) },
        onBackClick = { navController.navigate(OnBoardingStep.OnBoardingQuestionsOneScreen.name) },
        onContinueClick = { model.onContinueClick() },
    )
}
