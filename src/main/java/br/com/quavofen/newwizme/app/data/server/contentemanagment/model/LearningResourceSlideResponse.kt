/*
 * Reads the JSON key data into a nullable slide list that defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

import com.google.gson.annotations.SerializedName

data class LearningResourceSlideResponse(
    @SerializedName("data") val slides: List<RemoteSlide>? = null,
)
