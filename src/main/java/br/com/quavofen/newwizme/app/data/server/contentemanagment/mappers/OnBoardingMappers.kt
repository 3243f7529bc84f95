package br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingQuestionsResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.QuestionChoicesResponse
import onboarding2.OnBoardingQuestionChoice
import onboarding2.OnBoardingQuestions
import onboarding2.QuestionType

/**
 * Only the first question of each group is mapped and later ones are dropped. A null questions
 * list or an empty one gives null fields.
 */
fun OnBoardingQuestionsResponse.toOnBoardingQuestions(): List<OnBoardingQuestions> {
    return this.data.map {
        OnBoardingQuestions(
            groupId = it.groupId,
            questionId = it.questions?.firstOrNull()?.questionId,
            title = it.questions?.firstOrNull()?.content,
            choices = it.questions?.firstOrNull()?.choices?.map { choice -> choice.toOnBoardingQuestion() },
            questionCategory = QuestionType.values().firstOrNull { categories -> categories.value == it.questions?.firstOrNull()?.questionCategory }
        )
    }
}

/**
 * Choices always start unselected, whatever the server sent.
 */
fun QuestionChoicesResponse.toOnBoardingQuestion(): OnBoardingQuestionChoice {
    return OnBoardingQuestionChoice(
        id = this.id,
        choice = this.name,
        isSelected = false
    )
}
