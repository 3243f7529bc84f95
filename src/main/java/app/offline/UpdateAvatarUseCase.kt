package app.offline

class UpdateAvatarUseCase(private val avatarRepository: AvatarRepository)
