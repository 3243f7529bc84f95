/*
 * Forwards a course id and unit id pair to the repository's deleteUnit.
 */
package app.offline

class LearningResourcesUseCase(private val repository: LearningRepository) {
    suspend fun deleteUnit(courseId: String, unitId: String) = repository.deleteUnit(courseId, unitId)
}
