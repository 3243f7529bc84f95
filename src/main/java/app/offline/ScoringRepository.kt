/*
 * Declares one suspending scoring submission that sends an aggregation Uri with an access token
 * and returns a Scoring. Its @Throws lists the three exception types callers may see.
 */
package app.offline

import android.net.Uri
import app.exceptions.FileAccessException
import app.exceptions.FileReadException
import app.exceptions.ScoringFailedException
import br.com.quavofen.newwizme.domain.Scoring

interface ScoringRepository {
    @Throws(ScoringFailedException::class, FileReadException::class, FileAccessException::class)
    suspend fun submitScoring(aggregationUrl: Uri, accessToken: String): Scoring
}
