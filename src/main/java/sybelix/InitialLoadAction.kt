/*
 * Starts cleanSearch for the view model in a new coroutine launched on it, so invoke returns
 * without waiting for the search.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import kotlinx.coroutines.launch

class InitialLoadAction(private val model: SybeLixViewModel) : () -> Unit {
    override fun invoke() {
        model.launch { cleanSearch(model) }
    }
}
