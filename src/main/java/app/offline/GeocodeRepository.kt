package app.offline

import br.com.quavofen.newwizme.domain.GeocodeData
import br.com.quavofen.newwizme.domain.LocationPredictions

/**
 * Suspending contract for place predictions from input text and address geocoding.
 */
interface GeocodeRepository {
    suspend fun getLocationPredictions(input: String): LocationPredictions
    suspend fun geocodeAddress(address: String): GeocodeData
}
