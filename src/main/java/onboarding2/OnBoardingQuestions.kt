/*
 * Holds one onboarding question, where every field is nullable and has a non-null default.
 */
package onboarding2

data class OnBoardingQuestions(
    val groupId: Int? = 0,
    val questionId: String? = "",
    val title: String? = "",
    val choices: List<OnBoardingQuestionChoice>? = emptyList(),
    val questionCategory: QuestionType? = QuestionType.MULTIPLE_CHOICE,
)
