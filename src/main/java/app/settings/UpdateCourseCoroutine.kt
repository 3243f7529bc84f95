/*
 * Works only through the view model: its repository use case, its preferences and its
 * mutableState.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.domain.Course
import br.com.quavofen.newwizme.domain.Message
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Makes the chosen course the current one, remembers it in the preferences and reloads the course
 * list; a failure becomes the screen's message.
 */
internal class UpdateCourseCoroutine(
    private val viewModel: SettingsViewModel,
    private val course: Course,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The use case runs first, so if it throws, no preference is written and the course
            // list is not reloaded.
            viewModel.settingsRepository.useCase.updateCourse(course)
            viewModel.preferences.saveSelectedCourseId(course.id)
            // The course code is saved twice, as the course code and as the book code.
            viewModel.preferences.saveSelectedCourseCode(course.code)
            viewModel.preferences.saveSelectedBookCode(course.code)
            viewModel.preferences.saveSelectedBookName(course.name)
            viewModel.preferences.saveSelectedNewCourse(true)
            viewModel.loadCourses()
        } catch (throwable: Exception) {
            // Rethrowing cancellation lets the coroutine stop normally instead of showing an error
            // message.
            if (throwable is CancellationException) throw throwable
            // copy keeps every other state field and replaces only the message.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                message = Message.new(ErrorMapper.getErrorMessage(throwable)),
            )
        }
    }
}
