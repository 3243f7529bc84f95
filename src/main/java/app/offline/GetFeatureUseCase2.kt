/*
 * Performs login by handing the email and password to the dataSource inside DataSources and
 * returning the resulting User unchanged.
 */
package app.offline

import app.data.repository.DataSources
import br.com.quavofen.newwizme.domain.User

class GetFeatureUseCase2(private val featureRepository: DataSources) {

    suspend fun doLogin(email: String, password: String): User =
        featureRepository.dataSource.doLogin(email, password)
}
