package onboarding

import androidx.navigation.NavArgumentBuilder

/** Default value for the questionNumber argument of the OnBoardingQuestionsTwoScreen */
object QuestionNumberTwoArgument : (NavArgumentBuilder) -> Unit {
  /**
   * The route has no placeholder, so screens receive this default, inferred as Int.
   */
  override fun invoke(navArgument: NavArgumentBuilder) {
    // Set the default value to 2
    navArgument.defaultValue = 2
  }
}
