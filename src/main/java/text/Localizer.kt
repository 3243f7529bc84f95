package text

import br.com.quavofen.newwizme.domain.ScoringValue

/**
 * Sample scoring for previews: every word of the sentence gets the same average, so "a b" with 70
 * gives [a: 70, b: 70].
 */
object Localizer {
    fun scoredText(sentence: String, average: Int): List<ScoringValue> =
        sentence.split(" ").filter { it.isNotEmpty() }.map { ScoringValue(it, average) }
}
