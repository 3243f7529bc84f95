package onboarding

import androidx.navigation.NavArgumentBuilder

/** Default value for the questionNumber argument of the OnBoardingQuestionsThreeScreen */
object QuestionNumberThreeArgument : (NavArgumentBuilder) -> Unit {
  /**
   * The route has no placeholder, so screens receive this default, inferred as Int.
   */
  override fun invoke(navArgument: NavArgumentBuilder) {
    // Set the default value to 3
    navArgument.defaultValue = 3
  }
}
