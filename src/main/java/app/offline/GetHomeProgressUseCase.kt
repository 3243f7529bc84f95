package app.offline

class GetHomeProgressUseCase(private val homeProgressRepository: HomeProgressRepository)
