package app.offline

class GetUseCase3(private val useCase: CourseRepository)
