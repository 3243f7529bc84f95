/*
 * Holds a location's description, city, state, country and non-null coordinates, all with
 * defaults.
 */
package br.com.quavofen.newwizme.domain

data class GoogleLocation(
    val description: String = "",
    val city: String = "",
    val state: String = "",
    val country: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
)
