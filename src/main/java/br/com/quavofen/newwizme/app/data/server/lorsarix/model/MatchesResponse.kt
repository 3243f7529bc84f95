/*
 * Gson model for a match list: the JSON "data" array maps to matches, paired with its metadata.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

import br.com.quavofen.newwizme.app.data.server.model.Metadata
import com.google.gson.annotations.SerializedName

data class MatchesResponse(
    @SerializedName("data") val matches: List<MatchDataResponse>? = listOf(),
    @SerializedName("metadata") val metadata: Metadata = Metadata()
)
