package app.offline

class UserContactUseCase(private val userContactRepository: SyncStatusProvider)
