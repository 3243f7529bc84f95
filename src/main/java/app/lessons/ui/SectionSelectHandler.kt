/*
 * Routes a section tap. An offline-blocked section only raises a message flag; any other section
 * navigates through SectionNavigation with a StartExerciseAction built for it.
 */
package app.lessons.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel
import br.com.quavofen.newwizme.domain.Section
import androidx.navigation.NavController
import app.learning.nav.SectionNavigation

class SectionSelectHandler(
    private val sectionRepository: NavController,
    private val offlineBlockedState: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: LessonsViewModel,
    private val unlockLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (Section) -> Unit {

    override fun invoke(section: Section) {
        // Blocked sections never reach navigation, and this branch only ever sets the flag to
        // true.
        if (section.offlineBlocked) {
            offlineBlockedState.value = true
        } else {
            // The action captures this section plus the shared context, view model and unlock
            // launcher for SectionNavigation to use.
            SectionNavigation.navigateToSection(
                section, sectionRepository,
                StartExerciseAction(context, section, viewModel, unlockLauncher),
            )
        }
    }
}
