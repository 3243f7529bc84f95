/*
 * Builds a Scoring by pairing each per-word score in the response, in order, with the next
 * space-separated word of the given text.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.utility.model.ScoringTextResponse
import br.com.quavofen.newwizme.domain.Scoring
import br.com.quavofen.newwizme.domain.ScoringValue

object ScoringMapper {

    fun toScoring(scoringTextResponse: ScoringTextResponse, text: String): Scoring {
        val scoring = scoringTextResponse.data
        val scoringList = arrayListOf<ScoringValue>()
        var auxText = text.trim()

        scoring.words.values.forEach {
            val initialIndex = auxText.indexOfAny(charArrayOf(' '), 0).takeIf { initialIndex ->
                initialIndex > 0
            }

            val word = auxText.substring(0, initialIndex ?: auxText.length)
            // Drops the current word and any run of spaces after it. For example, " ok  go " is
            // trimmed to "ok  go", yields "ok" and leaves "go", which is then yielded as the next
            // word.
            auxText = auxText.substring(auxText.indexOfAny(charArrayOf(' '), 0) + 1, auxText.length).trimStart()

            scoringList += ScoringValue(
                text = word,
                average = it.second
            )
        }

        return Scoring(
            words = scoringList,
            average = scoring.average,
            correct = scoring.correct
        )
    }
}
