/*
 * Pairs a badge count with its AchievementBadgeCategory in one immutable value.
 */
package br.com.quavofen.newwizme.domain

data class BadgesItem(
    val badgesCount: Int,
    val badgesCategory: AchievementBadgeCategory
)
