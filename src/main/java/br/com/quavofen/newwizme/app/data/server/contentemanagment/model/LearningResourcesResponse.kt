/*
 * Reads the JSON key data into a nullable list of learning resources.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

import com.google.gson.annotations.SerializedName

data class LearningResourcesResponse(
    @SerializedName("data") val learningResources: List<RemoteLearningResource>? = null,
)
