/*
 * Question kinds, each paired with its string key.
 */
package onboarding2

enum class QuestionType(val value: String) {
    MULTIPLE_CHOICE("onboarding_multiple_choice"),
    SINGLE_CHOICE("onboarding_single_choice")
}
