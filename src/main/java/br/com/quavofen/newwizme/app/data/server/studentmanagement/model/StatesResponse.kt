package br.com.quavofen.newwizme.app.data.server.studentmanagement.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON array is read from the "data" key and exposed as states.
 */
data class StatesResponse(
    @SerializedName("data") val states: List<StateResponse> = emptyList()
)
