package br.com.quavofen.newwizme.app.data.server.bff.model

import com.google.gson.JsonObject

/**
 * The BFF PUT "users" answer: the changed user under "data", kept as read.
 */
data class UsersResponse(
    val data: JsonObject? = null
)
