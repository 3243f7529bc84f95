/*
 * Describes one player's profile and won/lost match counts; only id is required, and every other
 * field may be null.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

data class PlayerInfoResponse(
    val id: String,
    val name: String? = null,
    val username: String? = null,
    val avatar: String? = null,
    val status: String? = null,
    val startedAt: String? = null,
    val lastMatchStatus: String? = null,
    val wonMatches: Int? = 0,
    val lostMatches: Int? = 0
)
