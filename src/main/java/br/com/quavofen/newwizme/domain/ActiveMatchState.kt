/*
 * Enumerates the states an active match can have, including UNKNOWN.
 */
package br.com.quavofen.newwizme.domain

enum class ActiveMatchState {
	SEE_RESULTS,
	YOUR_TURN,
	FINISH_GAME,
	WAITING,
	UNKNOWN
}
