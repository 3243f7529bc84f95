package eb

import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.GSEViewModel
import belrano.FetchDefaultGseContinuation
import kotlinx.coroutines.launch

class GseLoadHandler(
    private val viewModel: GSEViewModel,
) : () -> Unit {
    /**
     * Launches a new FetchDefaultGseContinuation for this view model in the view model's scope.
     * It is wired as onClickShow.
     */
    override fun invoke() {
        viewModel.launch { FetchDefaultGseContinuation(viewModel).run() }
    }
}
