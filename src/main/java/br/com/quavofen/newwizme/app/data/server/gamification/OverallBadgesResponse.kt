/*
 * Envelope returned by getOverallBadges, holding the badge counts under data.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

data class OverallBadgesResponse(
    val data: OverAllBadgesDataResponse,
)
