/*
 * Wraps a list of location predictions, which is empty unless one is supplied.
 */
package br.com.quavofen.newwizme.domain

data class LocationPredictions(
    val locations: List<LocationPrediction> = emptyList()
)
