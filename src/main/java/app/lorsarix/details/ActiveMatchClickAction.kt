/*
 * Turns a tap on an active match into a view-model action chosen by the match's state. A
 * SEE_RESULTS match opens the results dialog through the view model. A YOUR_TURN or FINISH_GAME
 * match becomes a Slider section sent on the view model's matchEvents channel, which the details
 * screen collects to open the battle.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import br.com.quavofen.newwizme.domain.ActiveMatchData
import br.com.quavofen.newwizme.domain.ActiveMatchState

class ActiveMatchClickAction(
    private val match: ActiveMatchData,
    private val viewModel: LorsaRixDetailsViewModel
) {
    suspend fun run() {
        // Any state not listed falls into the empty else branch, so the tap does nothing.
        when (match.state) {
            ActiveMatchState.SEE_RESULTS -> {
                viewModel.showSeeResults(
                    matchId = match.id,
                    opponentName = match.name,
                    isWinner = match.isWinner,
                    photo = match.winnerAvatar,
                    opponentId = match.opponentId
                )
            }

            // Both states share one path, and the navigation itself happens in the screen once it
            // receives the event.
            ActiveMatchState.YOUR_TURN, ActiveMatchState.FINISH_GAME -> {
                viewModel.matchEvents.send(
                    BattleDetailsSection.Slider(
                        match.id,
                        viewModel.userId,
                        viewModel.resourceLanguage
                    )
                )
            }

            else -> {}
        }
    }
}
