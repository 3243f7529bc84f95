/*
 * Scores a reference text against the per-word accuracies of an ORA upload. Each space-separated
 * word is matched, after normalization, to the first equal response word, and unmatched words
 * score 0. The integer mean of all word scores is then compared with 70.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.ora.model.FileUploadResponseOra
import br.com.quavofen.newwizme.app.data.server.ora.model.WordAccuracy
import br.com.quavofen.newwizme.domain.Scoring
import br.com.quavofen.newwizme.domain.ScoringValue

fun normalizeWord(word: String): String {
    val regex = "[^A-Za-z0-9]".toRegex()

    // Non-ASCII letters are dropped as well, for example "Hello," becomes "hello" and "héllo"
    // becomes "hllo".
    return regex.replace(word, "").lowercase()
}

fun calculateScoring(scoringTextResponse: FileUploadResponseOra, text: String): Scoring {
    val listOfScoringValue = mutableListOf<ScoringValue>()

    val wordsOfText = text.split(" ")

    wordsOfText.forEach { wordOfText ->

        val textWordFound: WordAccuracy? =
            scoringTextResponse.wordsAccuracy.find {
                normalizeWord(it.word) == normalizeWord(wordOfText)
            }
        listOfScoringValue.add(
            ScoringValue(
                wordOfText,
                textWordFound?.accuracyScore ?: 0
            )
        )
    }

    // Example: scores 80, 60 and 0 average 46.67, which truncates to 46, so the flag is false;
    // split never returns an empty list, so the mean is never NaN.
    val average = listOfScoringValue.map { it.average }.average().toInt()

    return Scoring(
        average,
        listOfScoringValue,
        average >= 70
    )
}
