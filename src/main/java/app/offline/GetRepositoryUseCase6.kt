package app.offline

class GetRepositoryUseCase6(private val repository: OnBoardingRepository)
