package app.offline

class HomePlaylistUseCase(private val homePlaylistRepository: AvatarSource)
