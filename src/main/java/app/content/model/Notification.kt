/*
 * Immutable notification record with a required id; every other field, including the dates, is an
 * optional string.
 */
package app.content.model

data class Notification(
    @JvmField val id: String,
    @JvmField val title: String?,
    @JvmField val content: String?,
    @JvmField val date: String?,
    @JvmField val readDate: String?,
    @JvmField val seenDate: String?,
    @JvmField val type: String?,
    @JvmField val achievementBadgeCategory: String?,
    @JvmField val gameId: String?,
    @JvmField val matchId: String?
)
