package app.content.model

/**
 * Timestamps stay unparsed strings; both counts may be null, so guard null and zero childrenCount.
 */
data class LearningResourceProgress2(
    val id: String,
    val learningResourceId: String?,
    val completedChildrenCount: Int?,
    val childrenCount: Int?,
    val unlockedAt: String?,
    val startedAt: String?,
    val finishedAt: String?
) {
    override fun toString(): String =
        "LearningResourceProgress(id=$id, learningResourceId=$learningResourceId, " +
            "completedChildrenCount=$completedChildrenCount, childrenCount=$childrenCount, " +
            "unlockedAt=$unlockedAt, startedAt=$startedAt, finishedAt=$finishedAt)"
}
