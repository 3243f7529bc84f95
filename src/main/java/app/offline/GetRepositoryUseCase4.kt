/*
 * Suspends to obtain a Flow of a course's learning-resource lists from LearningRepository; callers
 * then collect that Flow to receive each emitted list.
 */
package app.offline

import br.com.quavofen.newwizme.domain.LearningResource
import kotlinx.coroutines.flow.Flow

class GetRepositoryUseCase4(private val repository: LearningRepository) {
    suspend fun getOfflineUnits(courseId: String): Flow<List<LearningResource>> =
        repository.getLearningResources(courseId)
}
