package app.offline

class GetVersionUseCase(private val versionRepository: VersionRepository)
