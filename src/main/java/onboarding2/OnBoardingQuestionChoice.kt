/*
 * One answer option shown on screen, with whether it is already selected.
 */
package onboarding2

data class OnBoardingQuestionChoice(
    val id: String,
    val choice: String,
    val isSelected: Boolean
)
