/*
 * Lists the onboarding screens in order; names serve as navigation routes and step strings as
 * onboarding status argument values.
 */
package onboarding

/** Enum to define the onboarding step */
enum class OnBoardingStep(val step: String) {
    OnBoardingChooseAvatarScreen("step-1"),
    OnBoardingPersonalInformationScreen("step-2"),
    OnBoardingSetDalsaVelScreen("step-3"),
    OnBoardingQuestionsInitScreen("step-4"),
    OnBoardingQuestionsOneScreen("step-5"),
    OnBoardingQuestionsTwoScreen("step-6"),
    OnBoardingQuestionsThreeScreen("step-7"),
}
