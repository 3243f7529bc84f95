package br.com.quavofen.newwizme.app.data.server.googleplaces.model

import com.google.gson.annotations.SerializedName

/**
 * The geocode answer; only the first result is read.
 */
data class GeocodeResponse(
    val results: List<GeocodeResultResponse> = emptyList(),
    val status: String? = null,
)

data class GeocodeResultResponse(
    @SerializedName("address_components") val addressComponents: List<AddressComponentResponse> = emptyList(),
    val geometry: GeometryResponse? = null,
)

/**
 * types holds e.g. "administrative_area_level_2" (city), "administrative_area_level_1" (state) or
 * "country".
 */
data class AddressComponentResponse(
    @SerializedName("long_name") val longName: String? = null,
    @SerializedName("short_name") val shortName: String? = null,
    val types: List<String> = emptyList(),
)

data class GeometryResponse(
    val location: LatLngResponse? = null,
)

data class LatLngResponse(
    val lat: Double? = null,
    val lng: Double? = null,
)
