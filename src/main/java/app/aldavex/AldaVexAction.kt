/*
 * Sealed set of states for the answer screen: an initial state, showing the visor and keyboard,
 * per-answer feedback, and three finish variants.
 */
package app.aldavex

import br.com.quavofen.newwizme.domain.AldaVex

sealed class AldaVexAction {
    object Initial : AldaVexAction()
    data class ShowAldaVexVisorAndKeyboard(val aldaVex: AldaVex) : AldaVexAction()
    data class ShowCorrectAnswer(val visorValue: String) : AldaVexAction()
    data class ShowIncorrectAnswer(val visorValue: String, val correctAnswer: String) : AldaVexAction()
    /**
     * doNotKnowAnswer defaults to false, so callers must pass true explicitly to mark that case.
     */
    data class FinishIncomplete(val doNotKnowAnswer: Boolean = false) : AldaVexAction()
    data class FinishCorrectOrder(val visorValue: String) : AldaVexAction()
    data class FinishIncorrectOrder(val visorValue: String) : AldaVexAction()
}
