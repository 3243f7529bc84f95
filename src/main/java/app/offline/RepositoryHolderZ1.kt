package app.offline

/**
 * Holds one LearningRepository; the same shape as RepositoryHolderZ, but a separate type.
 */
class RepositoryHolderZ1(val repository: LearningRepository)
