package br.com.quavofen.newwizme.app.data.server.bff.model

import br.com.quavofen.newwizme.app.data.server.model.Metadata
import com.google.gson.annotations.SerializedName

/**
 * A page of schools: the list under "data" and the paging under "metadata".
 */
data class SchoolsResponse(
    @SerializedName("data") val schools: List<SchoolResponse> = emptyList(),
    val metadata: Metadata = Metadata()
)
