/*
 * Whole UI state of the battle details screen, nesting the per-list, modal and statistics states.
 * The defaults describe a screen that is not loading and has the active tab selected. Actions
 * update it through copy, so unrelated fields keep their values.
 */
package app.lorsarix.details

import br.com.quavofen.newwizme.domain.Message

data class BattleDetailsState(
    val gameName: String = "",
    val isLoading: Boolean = false,
    val isEmptyState: Boolean = true,
    val userMatchesState: UserMatchesState = UserMatchesState(),
    val activeMatchesState: ActiveMatchesState = ActiveMatchesState(),
    val finishedMatchesState: FinishedMatchesState = FinishedMatchesState(),
    val message: Message? = null,
    val seeResultsModal: SeeResultsModalState = SeeResultsModalState(),
    val battleStatisticsState: BattleStatisticsState = BattleStatisticsState(),
    val challengedModal: ChallengedModalState = ChallengedModalState(),
    val isActiveTabSelected: Boolean? = true
)
