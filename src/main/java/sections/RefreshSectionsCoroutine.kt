package sections

import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel

/**
 * Suspends, so it must run inside a coroutine. Emits NoNavigation on navEvents.
 */
private suspend fun refreshSectionsCoroutine(viewModel: SectionsViewModel) {
    viewModel.navEvents.emit(SectionNavEvent.NoNavigation)
}
