package app.offline

class SlidesUseCase(private val repository: GseCardRepository)
