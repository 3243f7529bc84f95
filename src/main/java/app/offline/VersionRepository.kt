/*
 * Declares suspending reads of the app Version and a force-update Boolean.
 */
package app.offline

import br.com.quavofen.newwizme.domain.Version

interface VersionRepository {

    suspend fun getVersion(): Version

    suspend fun isForceUpdate(): Boolean
}
