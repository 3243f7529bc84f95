package app.offline

class LessonsUseCase(private val repository: LearningRepository)
