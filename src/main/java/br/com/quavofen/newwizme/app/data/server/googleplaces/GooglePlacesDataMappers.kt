/*
 * Converts Google Places geocode and autocomplete answers into domain types, turning missing
 * strings into empty ones and keeping missing coordinates null.
 */
package br.com.quavofen.newwizme.app.data.server.googleplaces

import br.com.quavofen.newwizme.app.data.server.googleplaces.model.GeocodeResponse
import br.com.quavofen.newwizme.app.data.server.googleplaces.model.PredictionsResponse
import br.com.quavofen.newwizme.domain.GeocodeData
import br.com.quavofen.newwizme.domain.LocationPrediction
import br.com.quavofen.newwizme.domain.LocationPredictions

/**
 * The first result gives city, state (its short name, e.g. "SP") and country; a missing part stays
 * empty and missing coordinates stay null.
 */
fun GeocodeResponse.toDomainGeocodeData(): GeocodeData {
    // With no results, only lat and lng are passed, both null, so every other field takes
    // GeocodeData's default.
    val result = results.firstOrNull() ?: return GeocodeData(lat = null, lng = null)
    // Picks the first component whose types include the given one; a component typed ["locality",
    // "political"] matches "locality".
    fun component(type: String) = result.addressComponents.firstOrNull { type in it.types }
    // City prefers administrative_area_level_2 and uses locality only when no component has that
    // type.
    return GeocodeData(
        city = (component("administrative_area_level_2") ?: component("locality"))?.longName.orEmpty(),
        state = component("administrative_area_level_1")?.shortName.orEmpty(),
        country = component("country")?.longName.orEmpty(),
        lat = result.geometry?.location?.lat,
        lng = result.geometry?.location?.lng,
    )
}

fun PredictionsResponse.toDomainLocationPredictions(): LocationPredictions =
    LocationPredictions(
        locations = predictions.map {
            // Keeps one entry per prediction, even when its description or placeId is missing and
            // becomes empty.
            LocationPrediction(description = it.description.orEmpty(), placeId = it.placeId.orEmpty())
        }
    )
