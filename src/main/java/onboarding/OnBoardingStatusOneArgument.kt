package onboarding

import androidx.navigation.NavArgumentBuilder

/** Default value for the onBoardingStatus argument of the OnBoardingQuestionsOneScreen */
object OnBoardingStatusOneArgument : (NavArgumentBuilder) -> Unit {
  /**
   * Question one's status points ahead to question two's step, "step-6".
   */
  override fun invoke(navArgument: NavArgumentBuilder) {
    // Set the default value to the step of OnBoardingQuestionsTwoScreen
    navArgument.defaultValue = OnBoardingStep.OnBoardingQuestionsTwoScreen.step
  }
}
