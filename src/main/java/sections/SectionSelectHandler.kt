/*
 * Handles a tap on a section in the list. Each tap first sends an "interaction" analytics event,
 * then dispatches by type. Battle sections become a LorsaRix passed to the battle callback, and
 * offline-blocked sections raise the dialog flag. All others go through SectionNavigation with a
 * fallback that launches the exercise activity via SectionClickAction.
 */
package sections

import app.products.ProductCodes
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel
import br.com.quavofen.newwizme.domain.LearningResourceType
import br.com.quavofen.newwizme.domain.Section
import br.com.quavofen.newwizme.domain.LorsaRix
import br.com.quavofen.newwizme.app.container.AppContainer
import app.learning.nav.SectionNavigation

class SectionSelectHandler(
    private val state: SectionsState.ShowSections,
    private val viewModel: SectionsViewModel,
    private val onLorsaRixClick: (LorsaRix) -> Unit,
    private val navController: NavController,
    private val showOfflineDialog: MutableState<Boolean>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Section) -> Unit {
    override fun invoke(
        section: Section
    ) {
        // UNKNOWN-type sections report the first screen name; every other type reports the second.
        val screenName = if (section.type == LearningResourceType.UNKNOWN) {
            "/new-wiz-me/freemium-book/step1"
        } else {
            "/new-wiz-me/freemium-book/step2"
        }
        // The label key has three parts for UNKNOWN sections (section name, list title, book) and
        // four otherwise (type name, section name, block, book); a missing block or book name
        // becomes an empty string.
        val label = if (section.type == LearningResourceType.UNKNOWN) {
            ProductCodes.buildKey(
                section.name,
                state.name,
                viewModel.sessionManager.fetchSelectedBookName() ?: ""
            )
        } else {
            ProductCodes.buildKey(
                section.type.name,
                section.name,
                viewModel.sessionManager.fetchCurrentBlockName() ?: "",
                viewModel.sessionManager.fetchSelectedBookName() ?: ""
            )
        }
        // Copied into a mutable map so the optional ids below can be added.
        val params: MutableMap<String, String> = mapOf(
            "sn" to screenName,
            "ct" to "newWizMe",
            "ac" to "screen_click_button",
            "lb" to label
        ).toMutableMap()
        // User and profile ids are added only when the session manager exists and returns a value;
        // otherwise those keys are absent from the event.
        AppContainer.sessionManager?.fetchUserId()?.let { id ->
            params["user_id"] = id
        }
        AppContainer.sessionManager?.fetchProfileId()?.let { profileId ->
            params["profile_id"] = profileId
        }
        AppContainer.analytics?.track<Map<String, String>>(
            "interaction",
            params
        )

        // The battle check comes before the offline check, so an offline-blocked battle still
        // reaches the battle callback.
        if (section.type == LearningResourceType.WIZ_BATTLE) {
            val lorsaRix = LorsaRix(
                id = section.id,
                name = section.name,
                learningResourceType = section.type.name,
            )

            onLorsaRixClick.invoke(lorsaRix)
        } else {
            if (section.offlineBlocked) {
                showOfflineDialog.value = true
            } else {
                SectionNavigation.navigateToSection(
                    section, navController
                ) {
                    SectionClickAction(context, section, viewModel, launcher).invoke()
                }
            }
        }
    }
}
