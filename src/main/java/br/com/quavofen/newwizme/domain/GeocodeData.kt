/*
 * Holds a place's city, state, country and nullable coordinates, each with a default.
 */
package br.com.quavofen.newwizme.domain

data class GeocodeData(
    val city: String = "",
    val state: String = "",
    val country: String = "",
    val lat: Double? = 0.0,
    val lng: Double? = 0.0,
)
