package app.offline

class GetUserUseCase(private val userRepository: CourseRepository2) {
}
