package onboarding

import androidx.navigation.NavArgumentBuilder

/** Default value for the onBoardingStatus argument of the OnBoardingQuestionsTwoScreen */
object OnBoardingStatusThreeArgument2 : (NavArgumentBuilder) -> Unit {
  /**
   * Applied to the question-two route; yields "step-7", the step of question three.
   */
  override fun invoke(navArgument: NavArgumentBuilder) {
    // Set the default value to the step of OnBoardingQuestionsThreeScreen
    navArgument.defaultValue = OnBoardingStep.OnBoardingQuestionsThreeScreen.step
  }
}
