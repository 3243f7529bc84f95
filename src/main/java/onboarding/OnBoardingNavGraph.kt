/*
 * Hosts the onboarding flow: it reads the current step from the Hilt-provided view model, starts a
 * NavHost there and registers seven destinations routed by OnBoardingStep names. Each screen gets
 * the shared NavController and navigates onward itself. The three question routes attach default
 * values for questionNumber and onBoardingStatus from small function objects.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.location.PersonalInformationScreen
import app.onboarding.avatar.OnBoardingChooseAvatarScreen
import app.onboarding.setyourgoals.OnBoardingSetDalsaVelScreen
import br.com.quavofen.newwizme.app.ui.onboardingprofile.navigation.OnBoardingProfileNavigationViewModel
import onboarding2.OnBoardingQuestionInitScreen
import onboarding2.OnBoardingQuestionOneScreen
import onboarding2.OnBoardingQuestionTwoScreen
import onboarding2.OnBoardingQuestionsThreeScreen

/**
 * Navigation graph for Onboarding.
 *
 * It will retrieve the current onboarding step from the view model and navigate to the
 * corresponding screen.
 */
@Composable
fun OnBoardingNavHost(
    model: OnBoardingProfileNavigationViewModel = hiltViewModel(),
) {
    // Remembered so the same controller and back stack survive recomposition; every screen below
    // receives this instance.
    val navController = rememberNavController()
    // Collected as Compose state, so a new step from the view model recomposes this host.
    val currentStep = model.currentStep.collectAsState()
    // The start destination has to match one of the routes registered below, which are
    // OnBoardingStep names such as OnBoardingChooseAvatarScreen.
    NavHost(navController = navController, startDestination = currentStep.value) {
        // Screen to choose the avatar
        composable(
            route = OnBoardingStep.OnBoardingChooseAvatarScreen.name,
        ) {
            OnBoardingChooseAvatarScreen(navController)
        }
        // Screen to enter personal information
        composable(
            route = OnBoardingStep.OnBoardingPersonalInformationScreen.name,
        ) {
            PersonalInformationScreen(navController)
        }
        // Screen to set your goals
        composable(
            route = OnBoardingStep.OnBoardingSetDalsaVelScreen.name,
        ) {
            OnBoardingSetDalsaVelScreen(navController)
        }
        // Screen to init the questions
        composable(
            route = OnBoardingStep.OnBoardingQuestionsInitScreen.name,
        ) {
            OnBoardingQuestionInitScreen(navController)
        }
        // Screen to display the first question
        composable(
            route = OnBoardingStep.OnBoardingQuestionsOneScreen.name,
            arguments = listOf(
                navArgument("questionNumber", QuestionNumberOneArgument),
                navArgument("onBoardingStatus", OnBoardingStatusOneArgument),
            ),
        ) {
            // The route has no placeholders, so both arguments take their defaults: question
            // number 1 and status "step-6", the step of the next question screen.
            OnBoardingQuestionOneScreen(navController)
        }
        // Screen to display the second question
        composable(
            route = OnBoardingStep.OnBoardingQuestionsTwoScreen.name,
            arguments = listOf(
                navArgument("questionNumber", QuestionNumberTwoArgument),
                navArgument(
                    "onBoardingStatus",
                    OnBoardingStatusThreeArgument2,
                ),
            ),
        ) {
            // Defaults here are question number 2 and status "step-7", so each question's status
            // points at the following screen.
            OnBoardingQuestionTwoScreen(navController)
        }
        // Screen to display the third question
        composable(
            route = OnBoardingStep.OnBoardingQuestionsThreeScreen.name,
            arguments = listOf(
                navArgument("questionNumber", QuestionNumberThreeArgument),
                navArgument("onBoardingStatus", OnBoardingStatusThreeArgument),
            ),
        ) {
            // The last question defaults its status to the literal "completed" rather than a step
            // string.
            OnBoardingQuestionsThreeScreen(navController)
        }
    }
}
