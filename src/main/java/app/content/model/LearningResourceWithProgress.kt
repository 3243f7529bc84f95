/*
 * Pairs a LearningResource2 with its progress, which may be absent.
 */
package app.content.model

data class LearningResourceWithProgress(
    val learningResource: LearningResource2,
    val progress: LearningResourceProgress2?
)
