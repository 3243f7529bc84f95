/*
 * Four integer badge counts read from the server, mapped to OverallBadges.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

data class OverAllBadgesDataResponse(
    val totalEarnedBadges: Int,
    val remainingBadges: Int,
    val profileEarnedBadges: Int,
    val courseEarnedBadges: Int,
)
