/*
 * Carries an AvatarRepository as a public property that callers reach directly.
 */
package app.offline

class GetAvatarUseCase(val avatarRepository: AvatarRepository)
