/*
 * Exposes an AvatarRepository publicly under the name avatarRepository.
 */
package app.offline

class UpdateAvatarUseCase(val avatarRepository: AvatarRepository)
