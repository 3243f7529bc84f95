/*
 * Gives each player status constant a lowercase id string; UNKNOWN is PlayerInfo's default status.
 */
package br.com.quavofen.newwizme.domain

enum class PlayerStatus constructor(val id: String) {
    STARTED(  "started"),
    NOT_MATCHED(  "not_matched"),
    COMPLETED(  "completed"),
    WAITING(  "waiting"),
    WINNER(  "winner"),
    LOSER(  "loser"),
    UNKNOWN(  "unknown")
}
