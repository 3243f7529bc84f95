/*
 * Adapts selectDownloadUnitsContinuation to a plain (Boolean) -> Unit callback by launching it on
 * the view model on each call.
 */
package app.learning

import kotlinx.coroutines.launch
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

class SelectDownloadUnitsReference(
    private val viewModel: LearningViewModel
) : Function1<Boolean, Unit> {
    override operator fun invoke(value: Boolean) {
        viewModel.launch {
            viewModel.selectDownloadUnitsContinuation(value)
        }
    }
}
