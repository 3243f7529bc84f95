/*
 * Holds an OfflineContentApi publicly under the name profileRepository; the class body is empty.
 */
package app.offline

class GetProfileUseCase(val profileRepository: OfflineContentApi) {
}
