/*
 * Gson maps the hyphenated JSON key android-version onto the Kotlin property version.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

import com.google.gson.annotations.SerializedName

data class ConfigurationDataResponse(
    @SerializedName("android-version") val version: String
)
