/*
 * Invoking it requests a Scoring for a text, a file URL and a language from OfflineContentApi.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Scoring

class GetUseCase7(private val useCase: OfflineContentApi) {
    suspend operator fun invoke(text: String, fileUrl: String, language: String): Scoring =
        useCase.getScoring(text, fileUrl, language)
}
