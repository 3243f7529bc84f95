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

/**
 * Emits exactly two rows: the section title, then the walker battle card.
 */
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
