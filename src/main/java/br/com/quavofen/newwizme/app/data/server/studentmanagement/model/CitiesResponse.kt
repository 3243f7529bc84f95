/*
 * Gson reads the JSON "data" array into the list of cities.
 */
package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

import com.google.gson.annotations.SerializedName

data class CitiesResponse(
    @SerializedName("data") val cities: List<CityResponse> = emptyList()
)
