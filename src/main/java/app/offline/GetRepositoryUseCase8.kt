package app.offline

class GetRepositoryUseCase8(private val repository: OnBoardingRepository)
