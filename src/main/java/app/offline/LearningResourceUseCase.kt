/*
 * Invoking it passes the learning resource id to getLearningResource and returns that result.
 */
package app.offline

class LearningResourceUseCase(val repository: LearningRepository) {
    suspend operator fun invoke(learningResourceId: String) =
        repository.getLearningResource(learningResourceId)
}
