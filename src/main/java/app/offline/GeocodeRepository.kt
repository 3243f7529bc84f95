/*
 * Declares two suspending lookups: place predictions for partial input text, and geocode data for
 * a full address.
 */
package app.offline

import br.com.quavofen.newwizme.domain.GeocodeData
import br.com.quavofen.newwizme.domain.LocationPredictions

interface GeocodeRepository {
    suspend fun getPredictions(input: String): LocationPredictions
    suspend fun getGeocode(address: String): GeocodeData
}
