/*
 * Events for the sentence visor: enable confirmation, show visor and selector, show an incorrect
 * or correct answer, or reset. VisorViewModel starts from Reset.
 */
package app.ui.orderthesentence

import br.com.quavofen.newwizme.domain.OrderTheSentence

sealed class VisorAction {
    data class EnableConfirmAnswer(
        val selector: OrderTheSentence,
        val selectedValue: String
    ) : VisorAction()

    data class ShowVisorAndSelector(
        val selector: OrderTheSentence
    ) : VisorAction()

    data class ShowIncorrectAnswer(
        val visorValue: String,
        val answer: String,
    ) : VisorAction()

    data class ShowCorrectAnswer(val correctAnswer: String) : VisorAction()
    object Reset : VisorAction()
}
