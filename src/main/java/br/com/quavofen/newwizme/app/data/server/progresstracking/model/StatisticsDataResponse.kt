/*
 * Counts of items in progress, not started and completed, plus the total.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class StatisticsDataResponse(val inProgress: Int, val toStart: Int, val completed: Int, val total: Int)
