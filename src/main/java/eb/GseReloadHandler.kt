package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import belrano.DismissTooltipContinuation
import kotlinx.coroutines.launch

class GseReloadHandler(
    private val viewModel: GSEViewModel,
) : () -> Unit {
    /**
     * Launches DismissTooltipContinuation for this view model in the view model's scope. It is
     * wired as onClickRetry.
     */
    override fun invoke() {
        viewModel.launch { DismissTooltipContinuation(viewModel).run() }
    }
}
