/*
 * Opens the exercise screen for one section as a callable object. Invoking it builds an exercise
 * intent from the section's fields and the view model's course id. It then starts that intent
 * through the activity-result launcher, so the outcome arrives in that launcher's result callback.
 */
package sections

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import br.com.quavofen.newwizme.app.ui.exercise.ExerciseActivity
import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel
import br.com.quavofen.newwizme.domain.Section

class SectionClickAction(
    private val context: Context,
    private val section: Section,
    private val viewModel: SectionsViewModel,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : () -> Unit {
    override fun invoke() {
        val intent = ExerciseActivity.newIntent(
            context = context,
            type = section.type,
            sectionId = section.id,
            sectionName = section.name,
            sectionAttempt = section.attempt,
            lang = section.language ?: "",
            courseId = viewModel.courseId
        )

        launcher.launch(intent)
    }
}
