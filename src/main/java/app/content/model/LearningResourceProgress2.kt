/*
 * Records progress on a learning resource as completedChildrenCount out of childrenCount, plus
 * unlock, start and finish times kept as strings; every field but id may be null, so callers must
 * handle missing counts.
 */
package app.content.model

data class LearningResourceProgress2(
    @JvmField val id: String,
    @JvmField val learningResourceId: String?,
    @JvmField val completedChildrenCount: Int?,
    @JvmField val childrenCount: Int?,
    @JvmField val unlockedAt: String?,
    @JvmField val startedAt: String?,
    @JvmField val finishedAt: String?
) {
    override fun toString(): String =
        "LearningResourceProgress(id=$id, learningResourceId=$learningResourceId, " +
            "completedChildrenCount=$completedChildrenCount, childrenCount=$childrenCount, " +
            "unlockedAt=$unlockedAt, startedAt=$startedAt, finishedAt=$finishedAt)"
}
