/*
 * Wraps a single statistics object under the data field.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class StatisticsResponse(val data: StatisticsDataResponse)
