/*
 * Loads the current course's interactions into uiState, and falls back to an empty
 * CourseInteractions when any exception is thrown.
 */
package app.home

import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.domain.CourseInteractions

internal suspend fun HomeViewModel.getInteractions() {
    try {
        val courseId = sessionManager.getCurrentCourseId()
        val courseInteractions = themeRepository.courseRepository2.getCourseInteractions(courseId)
        uiState.value = uiState.value.copy(courseInteractions = courseInteractions)
    } catch (e: Exception) {
        uiState.value = uiState.value.copy(courseInteractions = CourseInteractions())
    }
}
