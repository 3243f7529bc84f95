package belrano

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel

class LoadGseContinuation(private val viewModel: GSEViewModel) {
    suspend fun run() {
        // Only the card changes; the tooltip flag is kept. A throw leaves state untouched.
        val card = viewModel.gseRepository.repository.getGseCard()
        viewModel.gseState.value = viewModel.gseState.value.copy(
            gseCard = card
        )
    }
}
