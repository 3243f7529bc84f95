/*
 * Loads one match by id and reacts to its status. A STARTED match opens the challenged modal with
 * the opponent's display name and avatar. A COMPLETED match is handed to the view model for
 * navigation, and a CANCELLED match deselects the active tab. Any exception from these steps goes
 * to showError.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import br.com.quavofen.newwizme.domain.MatchStatus

class ShowInitialModalAction(
    private val viewModel: LorsaRixDetailsViewModel,
    private val matchId: String,
) {
    suspend fun run() {
        try {
            val repository = viewModel.getGameUseCase.repository
            val match = repository.getMatch(matchId)
            when (match.status) {
                MatchStatus.STARTED -> {
                    val opponentName = viewModel.getOpponentDisplayName(match.opponentPlayer)
                    // A null opponent or avatar leaves the avatar empty, and the match id stored
                    // here is the one the screen's play action later uses.
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        challengedModal = ChallengedModalState(
                            show = true,
                            name = opponentName,
                            avatar = match.opponentPlayer?.avatar ?: "",
                            matchId = match.id
                        )
                    )
                }

                MatchStatus.COMPLETED -> {
                    viewModel.navigateToMatch(match)
                }

                MatchStatus.CANCELLED -> {
                    viewModel.uiState.value =
                        viewModel.uiState.value.copy(isActiveTabSelected = false)
                }

                else -> {}
            }
        } catch (ex: Exception) {
            viewModel.showError(ex)
        }
    }
}
