/*
 * Pairs a location description with its place identifier; both default to empty.
 */
package br.com.quavofen.newwizme.domain

data class LocationPrediction(
    val description: String = "",
    val placeId: String = ""
)
