/*
 * Hides the tooltip by assigning a new GSEState that sets isShowTooltip to false and keeps the
 * current card.
 */
package belrano

import app.state.GSEState
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel

class DismissTooltipContinuation(private val viewModel: GSEViewModel) {
    fun run() {
        val cardState = viewModel.gseState.value.gseCard
        viewModel.gseState.value = GSEState(
            isShowTooltip = false,
            gseCard = cardState
        )
    }
}
