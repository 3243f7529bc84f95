package onboarding

import androidx.navigation.NavArgumentBuilder

/** Default value for the onBoardingStatus argument of the OnBoardingQuestionsThreeScreen */
object OnBoardingStatusThreeArgument : (NavArgumentBuilder) -> Unit {
  /**
   * The last question reports a literal status, not an OnBoardingStep string.
   */
  override fun invoke(navArgument: NavArgumentBuilder) {
    // Set the default value to completed
    navArgument.defaultValue = "completed"
  }
}
