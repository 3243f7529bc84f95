/*
 * Holds the counts of won and lost matches for a player's battle statistics.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

data class BattleStatisticsDataResponse(val wonMatches: Int, val lostMatches: Int)
