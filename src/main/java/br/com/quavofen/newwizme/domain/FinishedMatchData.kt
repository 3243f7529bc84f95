/*
 * Summarises a finished match for one player: profile fields, a winner flag defaulting to false,
 * an optional opponent id and win and loss counts.
 */
package br.com.quavofen.newwizme.domain

data class FinishedMatchData(
    val id: String,
    val name: String,
    val username: String,
    val avatar: String,
    val isWinner: Boolean = false,
    val opponentId: String? = null,
    val wonMatches: Int,
    val lostMatches: Int
)
