/*
 * Describes one match; winnerAvatar has no default, while isWinner defaults to false and
 * opponentId to null.
 */
package br.com.quavofen.newwizme.domain

data class ActiveMatchData(
	val id: String,
	val name: String,
	val username: String,
	val avatar: String,
	val source: MatchSource,
	val state: ActiveMatchState,
	val isWinner: Boolean = false,
	val opponentId: String? = null,
	val winnerAvatar: String
)
