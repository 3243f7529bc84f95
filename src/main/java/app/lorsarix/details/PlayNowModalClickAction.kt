/*
 * Asks the screen to open the battle for one match by sending a Slider section, carrying the view
 * model's user id and language, on its matchEvents channel.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

class PlayNowModalClickAction(
    private val viewModel: LorsaRixDetailsViewModel,
    private val matchId: String,
) {
    suspend fun run() {
        viewModel.matchEvents.send(
            BattleDetailsSection.Slider(
                matchId,
                viewModel.userId,
                viewModel.resourceLanguage
            )
        )
    }
}
