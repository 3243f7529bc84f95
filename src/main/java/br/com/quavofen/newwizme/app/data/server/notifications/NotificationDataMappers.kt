/*
 * Converts notifications from server response to stored Notification, then to domain
 * NotificationData, replacing missing text with empty strings.
 */
package br.com.quavofen.newwizme.app.data.server.notifications

import br.com.quavofen.newwizme.app.data.server.notifications.model.NotificationResponse
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.NotificationData
import br.com.quavofen.newwizme.domain.NotificationType
import app.content.model.Notification

/**
 * Read and seen flags come from absent timestamps, so a null readDate means unread. Unrecognised
 * type or badge ids fall back to UNKNOWN after a linear search of the enum values.
 */
fun Notification.toNotificationDomain() = NotificationData(
    id = this.id,
    title = this.title ?: "",
    content = this.content ?: "",
    date = this.date ?: "",
    unread = this.readDate == null,
    unseen = this.seenDate == null,
    type = NotificationType.values().find { it.id == this.type } ?: NotificationType.UNKNOWN,
    achievementBadgeCategory = AchievementBadgeCategory.values()
        .find { it.id == this.achievementBadgeCategory } ?: AchievementBadgeCategory.UNKNOWN,
    gameId = this.gameId ?: "",
    matchId = this.matchId ?: ""
)
/**
 * Id falls back to an empty string, matchId takes the payload's own id, and gameId comes from its
 * nested game.
 */
fun NotificationResponse.toNotificationEntity() = Notification(
    id = this.id ?: "",
    title = this.title ?: "",
    content = this.content ?: "",
    date = this.publishDate,
    readDate = this.readDate,
    seenDate = this.seenDate,
    type = this.type,
    achievementBadgeCategory = this.payload?.achievementCategory,
    gameId = this.payload?.game?.id,
    matchId = this.payload?.id,
)
