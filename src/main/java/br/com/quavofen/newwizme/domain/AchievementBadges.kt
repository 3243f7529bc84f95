/*
 * Groups per-category achievement data with a separate count of badges obtained.
 */
package br.com.quavofen.newwizme.domain

data class AchievementBadges(
	val achievements: List<AchievementData>,
	val badgesObtained: Int,
)
