/*
 * Turns the login-shaped server response into the domain User and fills in defaults where the
 * server leaves fields null.
 */
package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.LoginResponse
import br.com.quavofen.newwizme.domain.SubscriptionType
import br.com.quavofen.newwizme.domain.User
import br.com.quavofen.newwizme.domain.UserRole

/**
 * Token and refresh token come from nested token objects. Name, email and username become empty
 * strings when null, a missing verifiedEmail becomes false, and a missing subscription type
 * becomes the FREEMIUM id.
 */
fun LoginResponse.toDomainUser(): User {
    return User(
        id = user.id,
        name = user.name.orEmpty(),
        email = user.email.orEmpty(),
        username = user.userName.orEmpty(),
        verifiedEmail = user.verifiedEmail ?: false,
        subscriptionType = user.subscriptionType
            ?: SubscriptionType.FREEMIUM.id,
        token = user.tokenData.token,
        refreshToken = user.refreshTokenData.token,
        acceptedTermsAndConditions = user.acceptedTermsAndConditions,
        gamificationTutorialSeenAt = user.gamificationTutorialSeenAt,
        userRole = UserRole.values().firstOrNull {
            // The first UserRole whose id equals the server value wins. A null or unknown role
            // falls back to UserRole.DEFAULT.
            it.id == user.userRole
        } ?: UserRole.DEFAULT
    )
}
