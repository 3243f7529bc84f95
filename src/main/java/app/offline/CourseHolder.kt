package app.offline

/**
 * Holds one CourseRepository2 reference and adds no behaviour of its own.
 */
class CourseHolder(val courseRepository: CourseRepository2)
