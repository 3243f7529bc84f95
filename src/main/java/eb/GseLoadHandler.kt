package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import belrano.FetchDefaultGseContinuation

class GseLoadHandler(
    private val viewModel: GSEViewModel,
) : () -> Unit {
    /**
     * Passes a new FetchDefaultGseContinuation for this view model to xh.c0_2.d. It is wired as
     * onClickShow.
     */
    override fun invoke() {
        xh.c0_2.d(
            viewModel,
            null,
            null,
            FetchDefaultGseContinuation(viewModel, null),
            3,
            null,
        )
    }
}
