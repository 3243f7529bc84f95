/*
 * Builds the rows of the sections LazyColumn. The class is the form the screen uses. Invoked with
 * a list scope, it adds an optional battle row, the title row and one row holding the whole
 * section list, whose taps go to a new SectionSelectHandler. The extension function emits only the
 * title and battle rows, in that order.
 */
package sections

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel
import br.com.quavofen.newwizme.domain.LorsaRix
import br.com.quavofen.newwizme.domain.SubscriptionType
import app.learning.ui.SectionList

fun LazyListScope.SectionsLazyListContent(
    state: SectionsState.ShowSections,
    viewModel: SectionsViewModel,
    onSectionSelected: (LorsaRix) -> Unit,
    sectionsContent: NavController,
    showDialog: MutableState<Boolean>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    item { SectionTitleItem(state) }
    // onSectionSelected receives the clicked LorsaRix, not a Section.
    item { LorsaRixItem(state, onSectionSelected) }
}

class SectionsLazyListContent(
    private val state: SectionsState.ShowSections,
    private val viewModel: SectionsViewModel,
    private val onSectionSelected: (LorsaRix) -> Unit,
    private val index: Int,
    private val sectionsContent: androidx.navigation.NavController,
    private val showDialog: MutableState<Boolean>,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The battle item needs a non-null battle with a non-empty id, and a subscription type
        // string equal to the FREEMIUM id.
        if (
            (state.sections.lorsaRix != null && state.sections.lorsaRix.id.isNotEmpty())
            && viewModel.sessionManager.getSubscriptionType() == SubscriptionType.FREEMIUM.id
        ) {
            // Added first, so when present the battle row sits above the title.
            scope.item {
                LorsaRixItem(state, onSectionSelected)
            }
        }

        scope.item {
            SectionTitleItem(state)
        }

        // The entire section list lives inside one lazy item, so its sections are not laid out
        // lazily one by one; the handler receives the state, view model, callbacks and launcher it
        // needs to route a tap.
        scope.item {
            SectionList(
                state.sections.items, SectionSelectHandler(
                    state,
                    viewModel,
                    onSectionSelected,
                    sectionsContent,
                    showDialog,
                    context,
                    launcher
                )
            )
        }
    }
}
