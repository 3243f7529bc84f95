/*
 * Won and lost match counts, both defaulting to zero when omitted.
 */
package br.com.quavofen.newwizme.domain

data class BattleStatistics(
    val wonMatches: Int = 0,
    val lostMatches: Int = 0
)
