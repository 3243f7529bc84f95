/*
 * Shows the tooltip by assigning a new GSEState that sets isShowTooltip to true and keeps the
 * current card.
 */
package belrano

import app.state.GSEState
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel

class ClickTooltipContinuation(private val viewModel: GSEViewModel) {
    fun run() {
        val cardState = viewModel.gseState.value.gseCard
        viewModel.gseState.value = GSEState(
            isShowTooltip = true,
            gseCard = cardState
        )
    }
}
