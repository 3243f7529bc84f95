/*
 * Wraps a single match under the body's data field.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

data class MatchResponse(val data: MatchDataResponse)
