package app.offline

class ProgressHolder(
    private val courseRepository2: CourseRepository2
)
