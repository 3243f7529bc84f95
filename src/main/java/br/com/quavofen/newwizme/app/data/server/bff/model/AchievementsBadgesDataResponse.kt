/*
 * An envelope whose data field carries the badges payload returned by getAchievementBadges.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class AchievementsBadgesDataResponse(
    val data: AchievementBadgesResponse
)
