package br.com.quavofen.newwizme.app.data.server.googleplaces

import br.com.quavofen.newwizme.app.data.server.googleplaces.model.GeocodeResponse
import br.com.quavofen.newwizme.app.data.server.googleplaces.model.PredictionsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Google Places: city autocomplete and the geocode of a chosen prediction. Both calls return the
 * body itself, so an HTTP error throws HttpException.
 */
interface GooglePlacesService {

    /**
     * The location of a place; callers pass the placeId of a LocationPrediction.
     */
    @GET("geocode/json")
    suspend fun getGeocode(
        @Query("key") key: String,
        @Query("place_id") placeId: String,
    ): GeocodeResponse

    /**
     * Cities in Brazil whose name starts with input.
     */
    @GET("place/autocomplete/json")
    suspend fun getPredictions(
        @Query("key") key: String,
        @Query("types") types: String = "(cities)",
        @Query("components") components: String = "country:br",
        @Query("input") input: String,
    ): PredictionsResponse
}
