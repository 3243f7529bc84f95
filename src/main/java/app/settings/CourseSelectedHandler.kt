/*
 * Each selected course launches an UpdateCourseCoroutine in the view model's scope, and invoke
 * returns without waiting for the update.
 */
package app.settings

import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsViewModel
import br.com.quavofen.newwizme.domain.Course
import kotlinx.coroutines.launch

class CourseSelectedHandler(
    private val viewModel: SettingsViewModel
) : (Course) -> Unit {

    override fun invoke(course: Course) {
        viewModel.launch(block = UpdateCourseCoroutine(viewModel, course))
    }
}
