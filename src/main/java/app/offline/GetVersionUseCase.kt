/*
 * Reports whether VersionRepository says a forced app update is required.
 */
package app.offline

class GetVersionUseCase(private val versionRepository: VersionRepository) {

    suspend fun isForceUpdate(): Boolean = versionRepository.isForceUpdate()
}
