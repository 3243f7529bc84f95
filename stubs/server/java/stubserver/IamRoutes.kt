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

    // SignUpRequest {"email", "password", "passwordConfirmation", "acceptTermsAndConditions"} -> LoginResponse
    // of the new user, signed in, with no profile yet.
    router.post("/iam/signup", public = true) { req ->
        val body = req.json()
        val email = body.str("email")?.trim()?.takeIf { it.contains("@") }
            ?: throw HttpError(400, "A valid email is required", "email")
        val password = body.str("password")?.takeIf { it.length >= 6 }
            ?: throw HttpError(400, "The password must have at least 6 characters", "password")
        if (body.str("passwordConfirmation") != password) {
            throw HttpError(400, "The passwords don't match", "passwordConfirmation")
        }
        if (state.userByLogin(email) != null) throw HttpError(409, "This email is already registered", "email")
        val user = state.addUser(email, password, body.get("acceptTermsAndConditions")?.asBoolean ?: false)
        ok(data(userJson(state, user, state.issueTokens(user))))
    }

    // SocialSignInRequest {"token": the Cognito access token} -> LoginResponse. The sign-in stand-in's
    // tokens read "cognito:<provider>:<email>"; a first social sign-in registers the account.
    router.post("/iam/social-signin", public = true) { req ->
        val parts = req.json().str("token")?.split(":", limit = 3)
        if (parts == null || parts.size != 3 || parts[0] != "cognito" || !parts[2].contains("@")) {
            throw HttpError(401, "Invalid social token", "token")
        }
        val user = state.userByLogin(parts[2]) ?: state.addUser(parts[2], "", true)
        ok(data(userJson(state, user, state.issueTokens(user))))
    }

    // ForgotPasswordRequest {"email"} -> ForgotPasswordResponse {"data": {"message"}}; unknown emails give 404.
    router.post("/iam/forgot-password", public = true) { req ->
        val email = req.json().str("email")?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "email is required", "email")
        val user = state.userByLogin(email) ?: throw HttpError(404, "No account with this email", "email")
        state.sentEmails += "reset-password:${user.email}"
        ok(data(JsonObject().apply { addProperty("message", "We sent a link to reset your password to ${user.email}") }))
    }

    // ChangePasswordValues {"currentPassword", "newPassword", "newPasswordConfirmation"} -> {"data": {"message"}}.
    router.post("/iam/update-password") { req ->
        val user = req.currentUser()
        val body = req.json()
        if (body.str("currentPassword") != user.password) throw HttpError(400, "The current password is wrong", "currentPassword")
        val password = body.str("newPassword")?.takeIf { it.length >= 6 }
            ?: throw HttpError(400, "The password must have at least 6 characters", "newPassword")
        if (body.str("newPasswordConfirmation") != password) {
            throw HttpError(400, "The passwords don't match", "newPasswordConfirmation")
        }
        user.password = password
        ok(data(JsonObject().apply { addProperty("message", "Password changed") }))
    }

    // EmailBodyResponse {"email"}: a verification email to the user's address.
    router.post("/iam/send-email-verification") { req ->
        val user = req.currentUser()
        val email = req.json().str("email")?.takeIf { it.isNotBlank() } ?: user.email
        state.sentEmails += "verify-email:$email"
        ok(null)
    }

    // EmailBodyResponse {"email"} -> UpdateEmailResponse {"data": {"message"}}; the new address is not verified yet.
    router.put("/iam/account") { req ->
        val user = req.currentUser()
        val email = req.json().str("email")?.trim()?.takeIf { it.contains("@") }
            ?: throw HttpError(400, "A valid email is required", "email")
        val other = state.userByLogin(email)
        if (other != null && other !== user) throw HttpError(409, "This email is already registered", "email")
        if (!email.equals(user.email, ignoreCase = true)) {
            user.email = email
            user.verifiedEmail = false
        }
        ok(data(JsonObject().apply { addProperty("message", "Email updated") }))
    }

    router.patch("/iam/users/tutorial") { req ->
        req.currentUser().gamificationTutorialSeenAt = true
        ok(null)
    }

    // UserContactResponse {"allowContact"}.
    router.put("/iam/users/contact") { req ->
        req.currentUser().allowContact = req.json().get("allowContact")?.asBoolean ?: true
        ok(null)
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
