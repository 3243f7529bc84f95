package app.offline

class ContentLookup(private val courseRepository: CourseRepository)
