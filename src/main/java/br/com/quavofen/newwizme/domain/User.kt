/*
 * Holds a user's profile, access and refresh tokens, and account flags. The flags default to
 * false, the subscription type to an empty string, and the role to DEFAULT.
 */
package br.com.quavofen.newwizme.domain

data class User(
    val id: String,
    val name: String,
    val email: String,
    val username: String,
    val verifiedEmail: Boolean = false,
    val subscriptionType: String = "", // no value related to type of plan
    val token: String,
    val refreshToken: String,
    val acceptedTermsAndConditions: Boolean = false,
    val gamificationTutorialSeenAt: Boolean = false,
    val userRole: UserRole = UserRole.DEFAULT
)
