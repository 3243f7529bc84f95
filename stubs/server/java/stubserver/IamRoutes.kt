// Stand-in backend for the app's services, for tests and the start command: IAM routes (IAMService, RefreshTokenService) under /iam/.
package stubserver

import com.google.gson.JsonObject

fun registerIamRoutes(router: Router, state: StubState) {

    // MaintenanceResponse: {"data": {"status": Boolean, "message": String}}
    router.get("/iam/maintenance-status", public = true) {
        ok(data(JsonObject().apply {
            addProperty("status", state.maintenance)
            addProperty("message", state.maintenanceMessage)
        }))
    }

    // ConfigurationResponse: {"data": {"android-version": "major.minor.patch"}}
    router.get("/iam/configurations", public = true) {
        ok(data(JsonObject().apply { addProperty("android-version", state.androidVersion) }))
    }

    // LoginRequest {"username", "password"} -> LoginResponse {"data": User}. The app sends the
    // email as "username". Bad credentials give 401, not 403, which would start a token refresh.
    router.post("/iam/signin", public = true) { req ->
        val body = req.json()
        val login = body.str("username")?.takeIf { it.isNotBlank() }
            ?: throw HttpError(400, "username is required", "username")
        val password = body.str("password")?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "password is required", "password")
        val user = state.userByLogin(login)
        if (user == null || user.password != password) {
            throw HttpError(401, "Invalid username or password", "password")
        }
        ok(data(userJson(state, user, state.issueTokens(user))))
    }

    // LoginResponse of the token's own user, with the tokens of the calling session.
    router.get("/iam/me") { req ->
        ok(data(userJson(state, req.currentUser(), req.session!!)))
    }

    // RefreshTokenRequest {"token": refresh token} -> LoginResponse with a new access token and
    // the same refresh token. Unknown or expired refresh tokens give 401.
    router.post("/iam/token/refresh", public = true) { req ->
        val token = req.json().str("token")?.takeIf { it.isNotBlank() }
            ?: throw HttpError(400, "token is required", "token")
        val session = state.refresh(token) ?: throw HttpError(401, "Invalid or expired refresh token", "token")
        ok(data(userJson(state, state.userById(session.userId)!!, session)))
    }
}

/** The IAM User model; "token" and "refreshToken" are TokenData {"expiresIn": seconds, "token"}. */
fun userJson(state: StubState, user: StubUser, session: AccessToken): JsonObject = userFields(user).apply {
    add("token", tokenJson(session.token, state.secondsLeft(session.expiresAt)))
    val refresh = state.refreshTokens[session.refreshToken]
    add("refreshToken", tokenJson(session.refreshToken, refresh?.let { state.secondsLeft(it.expiresAt) } ?: 0))
}

/** The user's own fields, shared by the IAM User model and BFF's user reply. */
fun userFields(user: StubUser): JsonObject = JsonObject().apply {
    addProperty("id", user.id)
    addProperty("name", user.name)
    addProperty("username", user.username)
    addProperty("email", user.email)
    addProperty("subscriptionType", user.subscriptionType)
    addProperty("verifiedEmail", user.verifiedEmail)
    addProperty("acceptedTermsAndConditions", user.acceptedTermsAndConditions)
    addProperty("gamificationTutorialSeenAt", user.gamificationTutorialSeenAt)
    addProperty("userRole", user.userRole)
}

private fun tokenJson(token: String, expiresIn: Int) = JsonObject().apply {
    addProperty("expiresIn", expiresIn)
    addProperty("token", token)
}
