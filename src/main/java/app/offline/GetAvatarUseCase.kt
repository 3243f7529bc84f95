package app.offline

class GetAvatarUseCase(private val avatarRepository: AvatarRepository)
