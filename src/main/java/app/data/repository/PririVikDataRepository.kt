/*
 * Builds a PririVik for a learning resource, either from slides already stored locally or from
 * remote slides combined with progress data from the progress-tracking service. Both paths run in
 * one try block, so a failure on either path is translated the same way before it reaches the
 * caller.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import app.offline.AudioRepository
import app.offline.LearningRepository
import br.com.quavofen.newwizme.app.data.server.contentemanagment.ContentManagementService
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.mapRemoteLearningResourcesSlidesToDomain
import br.com.quavofen.newwizme.app.data.server.progresstracking.ProgressTrackingService
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressResponse
import br.com.quavofen.newwizme.domain.PririVik
import java.io.IOException

class PririVikDataRepository(
    private val contentManagement: ContentManagementService,
    private val progressTracking: ProgressTrackingService,
    private val pririVikStore: LearningRepository
): AudioRepository {

    override suspend fun getPririVik(learningResourceId: String, isFromResult: Boolean) = try {
        // When isFromResult is true, neither remote service is called, so this branch can succeed
        // without a connection.
        if (isFromResult) {
            // Locally stored slides are used; no progress data is attached
            val slides = pririVikStore.getSlides(learningResourceId)
            // Only the stored pendingSlides are passed on, not any other slide list the store
            // returns.
            PririVik.createPririVik(learningResourceId, slides.pendingSlides, emptyList())
        } else {
            // Progress is requested before the slides, so if this call fails, the slides request
            // is never made.
            val progressResponse: ProgressResponse =
                JsonConverter.fromResult(progressTracking.progressAttempt0(learningResourceId))
            // A null slide list from the server becomes an empty list, so the mapper and
            // createPririVik never receive null.
            val remoteSlides = contentManagement.getLearningResourceSlides(learningResourceId).slides
                ?: emptyList()
            PririVik.createPririVik(
                learningResourceId,
                mapRemoteLearningResourcesSlidesToDomain(remoteSlides),
                progressResponse.data
            )
        }
    } catch (exception: Exception) {
        // An IOException from the local store or either service becomes NetworkException; any
        // other exception is rethrown unchanged.
        throw if (exception is IOException) {
            NetworkException()
        } else exception
    }
}
