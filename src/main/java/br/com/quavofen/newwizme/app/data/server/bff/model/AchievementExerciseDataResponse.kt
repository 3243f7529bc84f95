/*
 * Describes one unseen exercise achievement, with star progress given as levelCompleted out of
 * maxLevel.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * description is not carried into the domain AchievementsExercise by the mapper.
 */
data class AchievementExerciseDataResponse(
    val id: String,
    val name: String,
    val category: String,
    val description: String,
    val levelCompleted: Int,
    val maxLevel: Int,
    val learningResourceName: String,
    val profileAchievementList: List<String>,
)
