/*
 * Response to saving answers; Gson maps the JSON data array onto answers.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

import com.google.gson.annotations.SerializedName

data class SaveAnswerResponse(
    @SerializedName("data")
    val answers: List<SaveAnswerDataResponse>
)
