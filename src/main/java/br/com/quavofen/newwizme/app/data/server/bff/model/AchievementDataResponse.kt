/*
 * Holds the score and badge totals for one achievement category, with badges keyed by id.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

/**
 * category is matched against enum ids during mapping; an unmatched value becomes UNKNOWN.
 */
data class AchievementDataResponse(
    val badgesTotal: Int = 0,
    val badgesObtained: Int = 0,
    val scoreTotal: Int = 0,
    val scoreObtained: Int = 0,
    val category: String = "",
    val badges: Map<String, BadgeItemResponse> = mapOf()
)
