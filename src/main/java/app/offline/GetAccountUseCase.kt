/*
 * Forwards a course-progress request for a course id and a course string to CourseRepository2 and
 * returns its CourseProgress unchanged.
 */
package app.offline

import br.com.quavofen.newwizme.domain.CourseProgress

class GetAccountUseCase(private val accountRepository: CourseRepository2) {
    suspend fun getCourseProgress(courseId: String, course: String): CourseProgress =
        accountRepository.getCourseProgress(courseId, course)
}
