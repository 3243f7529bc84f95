/*
 * One exercise's star progress in a badge category; isSeen and profileAchievementList stay mutable
 * after construction.
 */
package br.com.quavofen.newwizme.domain

data class AchievementsExercise(
	val id: String,
	val unitName: String,
	val categoryName: String,
	val category: AchievementBadgeCategory,
	val currentStar: Int,
	val totalStar: Int,
	var isSeen: Boolean = false,
	var profileAchievementList: List<String> = emptyList(),
)
