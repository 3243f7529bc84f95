package br.com.quavofen.newwizme.app.data.server.iam.model

import android.content.Context
import android.content.Intent
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.database.WizardDataBase
import br.com.quavofen.newwizme.app.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.data.repository.RefreshTokenDataRepository

/**
 * OkHttp interceptor to insert the authorization header in every API request before it is sent.
 * If the API answers with 403, this interceptor refreshes the authentication through the token
 * repository to obtain a new access token and repeats the request with it. If the token refresh
 * fails, the user session and the database are cleared, the login screen is opened and the
 * original response is returned
 *
 *
 * @param sessionManager user session manager
 */

class AuthInterceptorImpl(
    private val sessionManager: SessionManager,
    private val tokenDataRepository: RefreshTokenDataRepository,
    private val dataBase: WizardDataBase,
    val appContext: Context
) : Interceptor {

    /**
     * Create a new [Request] and insert the authorization header with the given access token
     *
     * @param token access token to send
     * @param request current request to replace
     * @return request with the new header value
     */
    private fun newRequestWithAccessToken(token: String, request: Request): Request {
        // header() replaces any existing Authorization value instead of adding a second one.
        return request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }

    /**
     * Refresh user authentication through the token repository and obtain new Refresh and Access
     * tokens. The new token set is used to replace the values in the user session.
     *
     * @return new access token
     */


    private fun refreshedToken() = runBlocking {
        // Blocks the OkHttp thread until the refresh ends; a thrown error skips both saves.
        val user = tokenDataRepository.refreshToken()
        sessionManager.saveAuthToken(user.token)
        sessionManager.saveRefreshToken(user.refreshToken)
        user.token
    }


    /**
     * Method called when intercepting a request. If the current request returns a 403 error,
     * it will try to refresh the user authentication from the current one.
     *
     * @param chain current request interceptor chain
     * @return response from the API
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response =
            chain.proceed(newRequestWithAccessToken(sessionManager.fetchAuthToken().orEmpty(), request))

        // Only 403 triggers a refresh; every other code is returned unchanged.
        if (response.code == 403) {
            val newAccessToken: String
            try {
                newAccessToken = refreshedToken()
            } catch (exception: Exception) {
                // On refresh failure the still-open 403 response is returned after the session is
                // reset.
                sessionManager.cleanUserPrefs()
                dataBase.clearAll()
                appContext.startActivity(Intent(appContext, LoginActivity::class.java).apply {
                    // NEW_TASK is needed to start an activity from a non-activity context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("is_token_expired", true)
                })
                return response
            }
            // The first response is closed only after a successful refresh, before proceeding
            // again.
            response.close()
            // The retried response is returned as is, so each call refreshes at most once.
            return chain.proceed(newRequestWithAccessToken(newAccessToken, request))
        }
        return response
    }
}
