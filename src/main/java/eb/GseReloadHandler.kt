package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import belrano.DismissTooltipContinuation

class GseReloadHandler(
    private val viewModel: GSEViewModel,
) : () -> Unit {
    /**
     * Passes DismissTooltipContinuation for this view model to xh.c0_2.d. It is wired as
     * onClickRetry.
     */
    override fun invoke() {
        xh.c0_2.d(
            viewModel,
            null,
            null,
            DismissTooltipContinuation(viewModel, null),
            3,
            null,
        )
    }
}
