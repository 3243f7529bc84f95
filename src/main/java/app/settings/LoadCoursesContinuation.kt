/*
 * Fetches courses from the course repository into the settings state, keeps the loading flag
 * raised during the fetch, and stores the selected course in preferences. A failure sets the view
 * model's error flag and shows a mapped message instead.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper

internal class LoadCoursesContinuation(
    private val model: SettingsViewModel,
    private val language: String,
) {
    suspend operator fun invoke() {
        model.mutableState.value = model.state.value.copy(
            loading = true,
        )

        try {
            val courses = model.walketCourseRepository.source.getCourses()
            model.mutableState.value = model.mutableState.value.copy(
                coursesState = model.mutableState.value.coursesState.copy(
                    courses = courses,
                    language = language,
                )
            )

            // When several courses are selected the last one wins; when none is, preferences are
            // left untouched.
            val walketCourse = courses.lastOrNull { it.isSelected }

            walketCourse?.let {
                model.preferences.saveSelectedCourseId(it.id)
                model.preferences.saveSelectedCourseCode(it.code)
                model.preferences.saveSelectedBookCode(it.code)
                model.preferences.saveSelectedBookName(it.name)
            }
        } catch (throwable: Exception) {
            // Any Exception from the fetch or from the preference saves lands here, even after the
            // courses were already written to state.
            model.hasError = true

            val errorMessage = ErrorMapper.getErrorMessage(throwable)
            model.mutableState.value = model.mutableState.value.copy(
                message = Message.new(errorMessage),
            )
        } finally {
            // This runs on success and on failure alike, so loading is cleared either way.
            model.mutableState.value = model.mutableState.value.copy(
                loading = false,
            )
        }
    }
}
