/*
 * Wraps the battle statistics counts under the body's data field.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

data class BattleStatisticsResponse(val data: BattleStatisticsDataResponse)
