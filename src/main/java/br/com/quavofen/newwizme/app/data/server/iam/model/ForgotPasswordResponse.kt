/*
 * Gson maps the JSON key data onto the property forgotPasswordData, which holds the message
 * payload.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("data") val forgotPasswordData: ForgotPasswordData
)
