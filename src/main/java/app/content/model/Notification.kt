package app.content.model

/**
 * Only id is required; every other field may be null and callers must handle that.
 */
data class Notification(
    val id: String,
    val title: String?,
    val content: String?,
    val date: String?,
    val readDate: String?,
    val seenDate: String?,
    val type: String?,
    val achievementBadgeCategory: String?,
    val gameId: String?,
    val matchId: String?
)
