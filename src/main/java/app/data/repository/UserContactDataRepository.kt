/*
 * Asks the IAM service to register a user contact by sending a default-constructed
 * UserContactResponse, and reports whether the reply was successful. An unsuccessful reply yields
 * false, IOException becomes NetworkException, and other exceptions propagate unchanged.
 */
package app.data.repository

import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.data.server.iam.IAMService
import br.com.quavofen.newwizme.app.data.server.iam.model.UserContactResponse
import app.offline.SyncStatusProvider
import java.io.IOException

class UserContactDataRepository(
    private val iamService: IAMService
): SyncStatusProvider {

    override suspend fun requestContact(): Boolean {
        return try {
            iamService.userContact(
                contact = UserContactResponse()
            ).isSuccessful
        } catch (ex: Exception) {
            throw if (ex is IOException) {
                NetworkException()
            } else
                ex
        }
    }
}
