package app.offline

class GetRepositoryUseCase5(private val repository: OnBoardingRepository)
