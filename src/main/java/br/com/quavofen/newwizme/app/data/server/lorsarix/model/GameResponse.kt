/*
 * Refers to a game, with optional course and unit ids.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

data class GameResponse(val id: String?= null, val courseId: String? = null, val unitId: String? = null)
