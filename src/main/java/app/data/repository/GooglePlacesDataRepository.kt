/*
 * Serves geocoding and place predictions by forwarding the address or input text, with the
 * GOOGLE_PLACES_API key, to the Places service. Each response is converted to its domain type by
 * extension mappers.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.googleplaces.GooglePlacesService
import br.com.quavofen.newwizme.app.data.server.googleplaces.toDomainGeocodeData
import br.com.quavofen.newwizme.app.data.server.googleplaces.toDomainLocationPredictions
import br.com.quavofen.newwizme.domain.GeocodeData
import br.com.quavofen.newwizme.domain.LocationPredictions

private const val GOOGLE_PLACES_API = "YOUR_GOOGLE_API_KEY"

class GooglePlacesDataRepository(
    private val googlePlacesService: GooglePlacesService
) : app.offline.GeocodeRepository {

    /**
     * Unlike the other repositories, neither method catches exceptions, so an IOException reaches
     * the caller as is.
     */
    override suspend fun getGeocode(address: String): GeocodeData {
        return googlePlacesService.getGeocode(GOOGLE_PLACES_API, address).toDomainGeocodeData()
    }

    override suspend fun getPredictions(input: String): LocationPredictions {
        return googlePlacesService.getPredictions(GOOGLE_PLACES_API, input = input).toDomainLocationPredictions()
    }

}
