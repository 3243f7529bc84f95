/*
 * Wraps a list of exercise achievement entries in one data field.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class AchievementsExerciseResponse(val data: List<AchievementExerciseDataResponse>)
