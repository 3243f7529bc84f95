/*
 * Forwards a file uri and text to the scoring repository and returns the resulting Scoring.
 */
package app.offline

import android.net.Uri
import br.com.quavofen.newwizme.domain.Scoring

class ConfigHolder(private val scoringRepository: ScoringRepository) {
    suspend operator fun invoke(fileUri: Uri, text: String): Scoring =
        scoringRepository.submitScoring(fileUri, text)
}
