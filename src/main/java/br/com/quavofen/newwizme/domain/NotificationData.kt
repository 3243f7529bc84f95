/*
 * Holds one notification's fields; every parameter has a default, so NotificationData() gives
 * empty strings, unread and unseen true, UNKNOWN type and category.
 */
package br.com.quavofen.newwizme.domain

data class NotificationData(
        val id: String = "",
        val title: String = "",
        val content: String = "",
        val date: String = "",
        val unread: Boolean = true,
        val unseen: Boolean = true,
        val type: NotificationType = NotificationType.UNKNOWN,
        val achievementBadgeCategory: AchievementBadgeCategory = AchievementBadgeCategory.UNKNOWN,
        val gameId: String = "",
        val matchId: String = "")
