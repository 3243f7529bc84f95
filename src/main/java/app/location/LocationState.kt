/*
 * Immutable location form snapshot; blank strings, zero coordinates and an empty prediction list
 * are its starting values.
 */
package app.location

import br.com.quavofen.newwizme.domain.LocationPredictions

data class LocationState(
    val city: String = "",
    val state: String = "",
    val country: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val predictions: LocationPredictions = LocationPredictions(emptyList()),
)
