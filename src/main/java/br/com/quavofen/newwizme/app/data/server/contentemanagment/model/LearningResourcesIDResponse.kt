/*
 * Reads the JSON key data into one nullable learning resource that defaults to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

import com.google.gson.annotations.SerializedName

data class LearningResourcesIDResponse(
    @SerializedName("data") val learningResource: RemoteLearningResource? = null,
)
