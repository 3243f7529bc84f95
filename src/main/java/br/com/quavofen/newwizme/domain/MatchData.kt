/*
 * Describes one match: its game, status, source, both players, whether the viewer owns it, and its
 * answer groups. The start time is a Date, while the completion and cancellation times are kept as
 * strings.
 */
package br.com.quavofen.newwizme.domain

import java.util.Date

data class MatchData(
    val id: String,
    val game: Game? = null,
    val status: MatchStatus = MatchStatus.UNKNOWN,
    val startedAt: Date? = null,
    val completedAt: String? = null,
    val cancelledAt: String? = null,
    val source: MatchSource = MatchSource.RANDOM_USER,
    val ownerPlayer: PlayerInfo? = null,
    val opponentPlayer: PlayerInfo? = null,
    val isOwner: Boolean = false,
    val answers: List<MatchAnswers>? = emptyList()
)
