/*
 * Records progress on one learning resource: attempt, completed and total child counts, and
 * unlock, start and finish times, all nullable.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class LearningResourceProgress(
    val id: String?,
    val attempt: Int?,
    val learningResourceId: String?,
    val completedChildrenCount: Int?,
    val childrenCount: Int?,
    val unlockedAt: String?,
    val startedAt: String?,
    val finishedAt: String?,
)
