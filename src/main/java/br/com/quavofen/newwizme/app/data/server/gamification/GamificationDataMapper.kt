/*
 * Converts the server badge counts into the domain OverallBadges, copying all four counts field
 * for field without changing any value.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

import br.com.quavofen.newwizme.domain.OverallBadges

internal fun OverAllBadgesDataResponse.toDomainOverallBadges(): OverallBadges =
    OverallBadges(
        totalEarnedBadges = totalEarnedBadges,
        remainingBadges = remainingBadges,
        profileEarnedBadges = profileEarnedBadges,
        courseEarnedBadges = courseEarnedBadges,
    )
