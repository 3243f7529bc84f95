/*
 * Holds a SyncStatusProvider publicly under the name userContactRepository.
 */
package app.offline

class UserContactUseCase(val userContactRepository: SyncStatusProvider)
