/*
 * Holds the per-category achievements together with a total count of badges obtained.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class AchievementBadgesResponse(
    val achievements: AchievementsResponse = AchievementsResponse(),
    val badgesObtained: Int = 0
)
