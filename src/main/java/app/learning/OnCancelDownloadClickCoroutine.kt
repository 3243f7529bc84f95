/*
 * Resets to NOT_DOWNLOADED the online resource whose id matches the one in downloadedUnitInfo,
 * leaving every other resource and downloadedUnitInfo itself unchanged.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import br.com.quavofen.newwizme.domain.DownloadStatus
import kotlinx.coroutines.flow.update

internal class OnCancelDownloadClickCoroutine(private val viewModel: LearningViewModel) {
    fun run() {
        // Read before update. If downloadedUnitInfo is null, idToReset is null and only a resource
        // whose id equals null would match.
        val idToReset = viewModel.state.value.downloadedUnitInfo?.learningResource?.id
        viewModel.state.update { currentState ->

            val updatedOnline = currentState.onlineResources.map { resource ->
                if (resource.id == idToReset) {
                    resource.copy(downloadStatus = DownloadStatus.NOT_DOWNLOADED)
                } else {
                    resource
                }
            }

            currentState.copy(
                onlineResources = updatedOnline
            )
        }
    }
}
