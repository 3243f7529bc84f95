/*
 * Request body to create a match for a game, with the opponent optional.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

data class CreateNewMatchRequest(val gameId: String, val opponentId: String? = null)
