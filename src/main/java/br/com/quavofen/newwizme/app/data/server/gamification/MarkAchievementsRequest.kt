/*
 * Body for markAchievementsAsSeen, listing the profile achievement ids to mark.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

data class MarkAchievementsRequest(
    val profileAchievementIds: List<String>,
)
