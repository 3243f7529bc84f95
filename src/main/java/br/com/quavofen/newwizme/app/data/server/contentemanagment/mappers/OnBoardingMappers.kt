package br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingQuestionsResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.QuestionChoicesResponse
import onboarding2.OnBoardingQuestionChoice
import onboarding2.OnBoardingQuestions
import onboarding2.QuestionType

/**
 * Only the first question of each group is mapped and later ones are dropped. A null questions
 * list gives null fields, but an empty one throws from get(0).
 */
fun OnBoardingQuestionsResponse.toOnBoardingQuestions(): List<OnBoardingQuestions> {
    return this.data.map {
        OnBoardingQuestions(
            groupId = it.groupId,
            questionId = it.questions?.get(0)?.questionId,
            title = it.questions?.get(0)?.content,
            choices = it.questions?.get(0)?.choices?.map { choice -> choice.toOnBoardingQuestion() },
            questionCategory = QuestionType.values().firstOrNull { categories -> categories.value == it.questions?.get(0)?.questionCategory }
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
