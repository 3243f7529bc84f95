/*
 * Exchanges the stored refresh token for a fresh user: refreshToken reads the token from
 * SessionManager, sends it to RefreshTokenService, decodes the result with JsonConverter and maps
 * it to a User. Only IOException becomes NetworkException; other failures propagate unchanged.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.iam.RefreshTokenService
import br.com.quavofen.newwizme.app.data.server.iam.model.RefreshTokenRequest
import br.com.quavofen.newwizme.app.data.server.iam.toDomainUser
import br.com.quavofen.newwizme.domain.User
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import java.io.IOException
import br.com.quavofen.newwizme.app.data.server.NetworkException

class RefreshTokenDataRepository(
    private val refreshTokenService: RefreshTokenService,
    private val sessionManager: SessionManager
) {
    suspend fun refreshToken(): User {
        return try {
            // A missing stored token is sent as an empty string rather than failing before the
            // request.
            val request = RefreshTokenRequest(sessionManager.fetchRefreshToken().orEmpty())
            val result = refreshTokenService.refreshToken(request)
            val response = JsonConverter.fromResult(result)
            response.toDomainUser()
        } catch (ex: IOException) {
            throw NetworkException()
        }
    }
}
