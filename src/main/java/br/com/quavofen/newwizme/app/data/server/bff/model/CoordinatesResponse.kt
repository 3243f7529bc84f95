/*
 * Holds a latitude and longitude pair, both defaulting to zero.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class CoordinatesResponse(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
