/*
 * Gson maps the JSON key data onto the User property named user.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("data") val user: User
)
