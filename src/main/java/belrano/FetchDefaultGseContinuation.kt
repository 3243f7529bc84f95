/*
 * Suspends to fetch the GSE card from the repository, then publishes it with the tooltip hidden.
 */
package belrano

import app.state.GSEState
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel

class FetchDefaultGseContinuation(private val viewModel: GSEViewModel) {
    suspend fun run() {
        viewModel.gseState.value = GSEState(
            isShowTooltip = false,
            gseCard = viewModel.gseRepository.repository.getGseCard()
        )
    }
}
