package app.offline

/**
 * Holds the offline content repository (a LearningRepository) by the one member it uses, so it
 * builds without LearningRepository's content types; canNavigateOffline asks whether offline
 * content is ready.
 */
class RepositoryHolderZ1(val repository: OfflineStatusProvider) {

    suspend fun canNavigateOffline(): Boolean = repository.isOfflineReady()
}
