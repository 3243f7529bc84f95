/*
 * Wraps the list of found users together with response metadata. When built in code, the metadata
 * defaults to Metadata().
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

import br.com.quavofen.newwizme.app.data.server.model.Metadata
import com.google.gson.annotations.SerializedName

data class FindUserResponse(
    @SerializedName("data")
    val data: List<FindUserDataResponse>,
    @SerializedName("metadata")
    val metadata: Metadata = Metadata()
)
