/*
 * Performs a social login by passing the access token to the data source held inside DataSources.
 */
package app.offline

import app.data.repository.DataSources
import br.com.quavofen.newwizme.domain.User

class ScopedContentSource(private val dataSource: DataSources) {

    suspend fun doSocialLogin(accessToken: String): User =
        dataSource.dataSource.doSocialLogin(accessToken)
}
