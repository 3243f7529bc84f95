/*
 * Callback that starts the exercise activity for one section through the given launcher, so the
 * result goes to whatever handler registered that launcher.
 */
package app.lessons.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import br.com.quavofen.newwizme.app.ui.exercise.ExerciseActivity
import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel
import br.com.quavofen.newwizme.domain.Section

class StartExerciseAction(private val context: Context,
                          private val section: Section,
                          private val viewModel: LessonsViewModel,
                          private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
): () -> Unit {
    override fun invoke() {
        // A null section language is passed as an empty string, and the offline flag is read when
        // the callback runs, not when it is built.
        val intent = ExerciseActivity.newIntent(context, section.type, section.id, section.name,
            section.attempt, section.language ?: "", viewModel.offline)
        launcher.launch(intent)
    }
}
