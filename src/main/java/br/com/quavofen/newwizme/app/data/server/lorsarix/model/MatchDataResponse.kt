/*
 * Describes one match: its game, status, start, completion and cancellation times kept as raw
 * strings, both players and slide progress entries.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressDataResponse

data class MatchDataResponse(
    val id: String,
    val game: GameResponse? = null,
    val status: String? = null,
    val startedAt: String? = null,
    val completedAt: String? = null,
    val cancelledAt: String? = null,
    val source: String? = null,
    val ownerPlayer: PlayerInfoResponse? = null,
    val opponentPlayer: PlayerInfoResponse? = null,
    val slides: List<ProgressDataResponse>? = emptyList()
)
