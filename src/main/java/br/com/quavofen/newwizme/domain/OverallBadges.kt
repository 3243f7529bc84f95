/*
 * Badge counts, each defaulting to zero when not supplied.
 */
package br.com.quavofen.newwizme.domain

data class OverallBadges(
    val totalEarnedBadges: Int = 0,
    val remainingBadges: Int = 0,
    val profileEarnedBadges: Int = 0,
    val courseEarnedBadges: Int = 0
)
