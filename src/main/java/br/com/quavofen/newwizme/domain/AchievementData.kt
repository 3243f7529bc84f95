/*
 * Badge and score counts for one category; with no arguments it holds zeros, UNKNOWN and no
 * badges.
 */
package br.com.quavofen.newwizme.domain

data class AchievementData(
	val badgesTotal: Int = 0,
	val badgesObtained: Int = 0,
	val scoreTotal: Int = 0,
	val scoreObtained: Int = 0,
	val category: AchievementBadgeCategory = AchievementBadgeCategory.UNKNOWN,
	val badges: List<BadgeItem> = emptyList()
)
