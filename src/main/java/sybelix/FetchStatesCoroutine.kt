/*
 * Asks the school repository for the states and, on success, replaces the whole filter state with
 * a new enabled StateSelectorState, which drops any earlier selection or expansion. A
 * NetworkException or ServerException instead sets isFirstLoad and posts a new message built
 * through ErrorMapper.
 */
package sybelix

import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixViewModel
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException

/**
 * Loads the states and resets the filters with them; on failure shows the mapped error message.
 */
suspend fun fetchStates(viewModel: SybeLixViewModel) {
    try {
        val fetchedStates = viewModel.schoolRepository.getStates()
        viewModel.filtersState.value = StateSelectorState(
            states = fetchedStates,
            enabled = true
        )
    } catch (e: NetworkException) {
        // The screen latches a message with a new id only while isFirstLoad is true, so setting it
        // here lets this error appear.
        viewModel.isFirstLoad = true
        viewModel.uiState.value = viewModel.uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
    } catch (e: ServerException) {
        viewModel.isFirstLoad = true
        viewModel.uiState.value = viewModel.uiState.value.copy(message = Message.new(ErrorMapper.getErrorMessage(e)))
    }
}
