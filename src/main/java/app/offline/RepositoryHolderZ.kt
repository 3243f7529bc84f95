/*
 * Holds one LearningRepository reference as a public property, adding no behavior.
 */
package app.offline

class RepositoryHolderZ(val repository: LearningRepository)
