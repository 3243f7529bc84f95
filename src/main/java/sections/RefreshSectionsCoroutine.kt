package sections

import br.com.quavofen.newwizme.app.ui.home.ui.sections.SectionsViewModel

/**
 * Suspends, so it must run inside a coroutine. Sends NoNavigation on refreshChannel.
 */
private suspend fun refreshSectionsCoroutine(viewModel: SectionsViewModel) {
    viewModel.refreshChannel.send(SectionNavEvent.NoNavigation)
}
