/*
 * Models a user record with identity, profile, subscription and role fields plus two TokenData
 * entries. Gson SerializedName maps the JSON keys username, token and refreshToken onto
 * differently named properties.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

import com.google.gson.annotations.SerializedName

data class User(
    val id: String,
    val name: String? = "",
    @SerializedName("username")
    val userName: String? = null,
    val email: String? = "",
    val subscriptionType: String? = "",
    val verifiedEmail: Boolean? = false,
    @SerializedName("token")
    val tokenData: TokenData,
    @SerializedName("refreshToken")
    val refreshTokenData: TokenData,
    val acceptedTermsAndConditions: Boolean = false,
    val gamificationTutorialSeenAt: Boolean = false,
    val userRole: String? = "",
)
