/*
 * Any status other than Available shows the no-internet state. When connection is Available and no
 * online resources are loaded yet, course resources are fetched again.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import kotlinx.coroutines.flow.update
import core.network.ConnectivityObserver.ConnectivityStatus

internal class OnConnectivityChangeCoroutine(
    private val viewModel: LearningViewModel,
    private val status: ConnectivityStatus
) {

    suspend fun run() {
        viewModel.state.update {
            it.copy(showNoInternetState = status != ConnectivityStatus.Available)
        }
        if (status == ConnectivityStatus.Available && viewModel.state.value.onlineResources.isEmpty()) {
            viewModel.getCourseResources()
        }
    }
}
