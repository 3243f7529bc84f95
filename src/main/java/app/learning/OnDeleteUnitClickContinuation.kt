/*
 * Sends NetworkEvent.Unknown into the view model's networkEvents each time it runs.
 */
package app.learning

import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel

suspend fun LearningViewModel.onDeleteUnitClickContinuation() {
    networkEvents.send(NetworkEvent.Unknown)
}
