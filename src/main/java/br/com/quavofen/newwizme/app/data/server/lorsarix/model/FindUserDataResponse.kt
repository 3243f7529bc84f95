/*
 * Describes one user in a search result. Only id is required, and every other field may be absent
 * or null.
 */
package br.com.quavofen.newwizme.app.data.server.lorsarix.model

import com.google.gson.annotations.SerializedName

data class FindUserDataResponse(
    val id: String,
    val email: String? = null,
    val name: String? = null,
    @SerializedName("username")
    val userName: String? = null,
    val avatar: String? = null
)
