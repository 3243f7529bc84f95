package app.offline

class ContentLookupAdapter(private val courseRepository: CourseRepository)
