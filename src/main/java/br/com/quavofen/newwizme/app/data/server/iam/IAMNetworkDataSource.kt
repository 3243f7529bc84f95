package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.ForgotPasswordRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.LoginRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.SignUpRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.SocialSignInRequest
import br.com.quavofen.newwizme.domain.ChangePasswordValues
import br.com.quavofen.newwizme.domain.User
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import app.data.repository.AuthRepository
import java.io.IOException

/**
 * Every call maps only IOException to NetworkException. Any other exception is rethrown unchanged,
 * including CancellationException and whatever JsonConverter.fromResult throws.
 */
class IAMNetworkDataSource(private val service: IAMService) : AuthRepository {

    /**
     * Sends ChangePasswordValues directly as the request body, with no separate request type, and
     * returns only the server's message text.
     */
    override suspend fun changePassword(
        changePasswordValues: ChangePasswordValues
    ): String =
        try {
            ChangePasswordMapper.changePasswordResponseToString(
                JsonConverter.fromResult(service.updatePassword(changePasswordValues))
            )
        } catch (e: Exception) {
            // The try spans the service call, fromResult and the mapper, so an IOException from
            // any of them becomes NetworkException.
            throw if (e is IOException) NetworkException() else e
        }

    /**
     * Wraps the email in ForgotPasswordRequest and returns the server's message text, not a
     * success flag.
     */
    override suspend fun doForgotPassword(email: String): String =
        try {
            val forgotPasswordRequest = ForgotPasswordRequest(email)
            ForgotPasswordMapper.forgotPasswordResponseToString(
                JsonConverter.fromResult(service.forgotPassword(forgotPasswordRequest))
            )
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }

    override suspend fun doLogin(email: String, password: String): User =
        try {
            val loginRequest = LoginRequest(email, password)
            val loginResponse = JsonConverter.fromResult(service.login(loginRequest))
            loginResponse.toDomainUser()
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }

    /**
     * The single token is sent as the whole credential, and no email or password is involved.
     */
    override suspend fun doSocialLogin(token: String): User =
        try {
            val socialSignInRequest = SocialSignInRequest(token)
            val result = JsonConverter.fromResult(service.socialSignIn(socialSignInRequest))
            result.toDomainUser()
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }

    override suspend fun markGamificationTutorialAsSeen() {
        try {
            // The returned a0_2 is never passed to fromResult, so a failure reaches the caller
            // only if the call itself throws.
            service.markGamificationTutorialAsSeen()
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }
    }

    /**
     * Creates the account and maps the reply the same way as a login, so the caller gets a User
     * with tokens without a separate signin call.
     */
    override suspend fun signUp(name: String, email: String, password: String): User =
        try {
            val signUpRequest = SignUpRequest(name, email, password)
            val signupResponse = JsonConverter.fromResult(service.signup(signUpRequest))
            signupResponse.toDomainUser()
        } catch (e: Exception) {
            throw if (e is IOException) NetworkException() else e
        }
}
