/*
 * Shows the last onboarding step, number 4, on the shared MultipleChoiceScreen backed by
 * OnBoardingMultipleChoiceViewModel. Unlike the earlier question screens, a ContinueClicked event
 * from the model leaves the navigation graph and starts HomeActivity. Back still navigates to the
 * question-two route.
 */
package onboarding2

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.cache.Localizer
import app.injection2.GoalsUiEvent
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.HomeActivity
import br.com.quavofen.newwizme.app.ui.onboardingprofile.questions.OnBoardingMultipleChoiceViewModel
import onboarding.OnBoardingStep

@Composable
fun OnBoardingQuestionsThreeScreen(
    navController: NavController,
    model: OnBoardingMultipleChoiceViewModel = hiltViewModel()
) {
    val state by model.state.collectAsState()
    // The context is read during composition so the effect below can reach the hosting Activity.
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        model.events.collect { event ->
            if (event == GoalsUiEvent.ContinueClicked) {
                (context as? Activity)?.let { activity ->
                    val intent = Intent(activity, HomeActivity::class.java)
                    // Clearing the task removes the onboarding activities beneath it, so Back from
                    // the home screen cannot return to these questions.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                }
            }
        }
    }

    MultipleChoiceScreen(
        number = 4,
        topBarTitle = Localizer.getString(R.string.title_question_four_back) ?: stringResource(
            R.string.title_question_four_back
        ),
        viewState = state,
        onChoiceClick = { model.selectAnswer(it) },
        onBackClick = { navController.navigate(OnBoardingStep.OnBoardingQuestionsTwoScreen.name) },
        onContinueClick = { model.onContinueClick() },
    )
}
