package app.offline

class GetAccountUseCase(private val accountRepository: CourseRepository2)
