package br.com.quavofen.newwizme.app.data.server.googleplaces.model

import com.google.gson.annotations.SerializedName

/**
 * The autocomplete answer.
 */
data class PredictionsResponse(
    val predictions: List<PredictionResponse> = emptyList(),
    val status: String? = null,
)

/**
 * place_id is the value later passed to getGeocode.
 */
data class PredictionResponse(
    val description: String? = null,
    @SerializedName("place_id") val placeId: String? = null,
)
