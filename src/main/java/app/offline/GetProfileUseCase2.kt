/*
 * Holds a ProfileRepository as a public property; the class body declares nothing.
 */
package app.offline

class GetProfileUseCase2(val profileRepository: ProfileRepository) {
}
