/*
 * Wraps the scoring result in a data field, as scoringText returns it.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class ScoringTextResponse(
    val data: ScoringTextDataResponse
)
