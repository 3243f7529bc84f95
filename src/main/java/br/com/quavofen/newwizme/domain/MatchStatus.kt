/*
 * Match lifecycle states with string ids; UNKNOWN is the default that MatchData uses.
 */
package br.com.quavofen.newwizme.domain

enum class MatchStatus(val id: String) {
    STARTED("started"),
    COMPLETED("completed"),
    CANCELLED("cancelled"),
    UNKNOWN("unknown");
}
