/*
 * Holds the state of the battle details screen and fills it through the injected use cases, with
 * each request running in a coroutine launched on the ScopedViewModel scope. Each result is
 * written back by copying the current BattleDetailsState into _uiState, so a load replaces only
 * its own section and keeps the others. Failures from the use cases go through showError. Opening
 * a new match is not stored as state but sent as a Slider event on matchEvents. userId and
 * resourceLanguage are read when each call runs, so they need their values before loadData or
 * createNewMatch.
 */
package br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails

import app.lorsarix.details.ActiveMatchesState
import app.lorsarix.details.BattleDetailsSection
import app.lorsarix.details.BattleDetailsState
import app.lorsarix.details.ChallengedModalState
import app.lorsarix.details.FinishedMatchesState
import app.lorsarix.details.getBattleStatisticsCoroutine
import app.lorsarix.details.getGameInfoCoroutine
import app.lorsarix.details.SeeResultsModalState
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.ActiveMatchData
import br.com.quavofen.newwizme.domain.FinishedMatchData
import br.com.quavofen.newwizme.domain.MatchData
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.PlayerInfo
import br.com.quavofen.newwizme.domain.PlayerStatus
import br.com.quavofen.newwizme.app.ui.common.ErrorMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offline.GetRepositoryUseCase13 as CreateMatchUseCase
import app.offline.GetRepositoryUseCase14 as FetchActiveMatchesUseCase
import app.offline.MatchRepositoryHolderC as GetBattleStatisticsUseCase
import app.offline.GetSectionsUseCase2 as GetFinishedMatchesUseCase
import app.offline.MatchRepositoryHolderB as GetGameUseCase
import app.offline.LearningResourceLookup as PlayerGameUseCase
import app.offline.RepositoryHolderY as SendGameLevelUseCase
import app.offline.SyncUseCase as SyncSeeResultsUseCase
import java.util.ArrayList
import java.util.UUID

class LorsaRixDetailsViewModel(
    val getGameUseCase: GetGameUseCase,
    val createNewMatchUseCase: CreateMatchUseCase,
    val fetchActiveMatchesUseCase: FetchActiveMatchesUseCase,
    val fetchSeeResultsUseCase: SyncSeeResultsUseCase,
    val getBattleStatisticsUseCase: GetBattleStatisticsUseCase,
    val getFinishedMatchesUseCase: GetFinishedMatchesUseCase,
    val sendGameLevelUseCase: SendGameLevelUseCase,
    val playerGameUseCase: PlayerGameUseCase,
    val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    /**
     * Set to true on each failure path below; nothing in this class resets it.
     */
    var hasError: Boolean = false

    var userId: String = ""
    var opponentName: String = ""
    var resourceLanguage: String = ""

    /**
     * One-off navigation events; with an unlimited buffer, send never suspends, and events wait
     * until the screen collects them.
     */
    val matchEvents = Channel<BattleDetailsSection>(Channel.UNLIMITED)

    val _uiState = MutableStateFlow(BattleDetailsState())
    /**
     * Exposes the mutable flow itself, so holders of uiState can also write to it.
     */
    val uiState: MutableStateFlow<BattleDetailsState> get() = _uiState

    val _errorMessageFlow = MutableStateFlow("")
    val errorMessageFlow: StateFlow<String> = _errorMessageFlow.asStateFlow()

    val delayMillis: Long = 1000L

    var lastValue: String = ""

    fun getActiveMatches(page: Int) {
        // The first page starts a new list, later pages append to the loaded one
        var matches =
            if (page == 1) {
                ArrayList<ActiveMatchData>()
            } else {
                // The copy is taken at call time, before the coroutine runs; for example, 10
                // loaded matches plus a fetched page 2 of 10 gives 20 matches, with page and
                // totalPages taken from the response.
                _uiState.value.activeMatchesState.matches.toMutableList()
            }

        launch {
            try {
                val matchesPagination = fetchActiveMatchesUseCase(
                    userId,
                    page
                )
                matches.addAll(matchesPagination.matches)

                _uiState.value = _uiState.value.copy(
                    activeMatchesState = ActiveMatchesState(
                        matches = matches,
                        page = matchesPagination.page,
                        totalPages = matchesPagination.totalPages
                    )
                )
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Same paging as getActiveMatches, applied to finishedMatchesState: page 1 starts empty, and
     * later pages append to a copy of the loaded list.
     */
    fun getFinishedMatches(page: Int) {
        var finishedMatches =
            if (page == 1) {
                ArrayList<FinishedMatchData>()
            } else {
                _uiState.value.finishedMatchesState.matches.toMutableList()
            }

        launch {
            try {
                val pagination = getFinishedMatchesUseCase(
                    userId,
                    page
                )
                finishedMatches.addAll(pagination.matches)

                _uiState.value = _uiState.value.copy(
                    finishedMatchesState = FinishedMatchesState(
                        matches = finishedMatches,
                        page = pagination.page,
                        totalPages = pagination.totalPages
                    )
                )
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Creates a match against opponentId and, when the result carries a game id, asks the screen
     * to open the slider for it.
     */
    fun createNewMatch(opponentId: String) {
        launch {
            try {
                val matchData = createNewMatchUseCase(
                    userId,
                    opponentId
                )

                if (matchData.game?.id != null) {
                    // The game id becomes the slider's resource, and resourceLanguage is read at
                    // this moment.
                    matchEvents.send(
                        BattleDetailsSection.Slider(
                            matchId = matchData.id,
                            resourceId = matchData.game.id,
                            language = resourceLanguage
                        )
                    )
                } else {
                    hasError = true
                    // A fresh random id from the UUID's high bits makes each such Message a
                    // distinct value even when the same text resource repeats.
                    _uiState.value = _uiState.value.copy(
                        message = Message(UUID.randomUUID().mostSignificantBits, R.string.erro_comunicacao)
                    )
                }
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /**
     * Starts four loads at once, so their results reach _uiState in any order; both lists restart
     * from page 1 and drop any pages already loaded.
     */
    fun loadData() {
        // Both helpers receive this view model and run in separate coroutines on its scope.
        launch { getGameInfoCoroutine(this@LorsaRixDetailsViewModel) }

        launch { getBattleStatisticsCoroutine(this@LorsaRixDetailsViewModel) }

        getActiveMatches(1)

        getFinishedMatches(1)
    }

    fun dismissDialog() {
        // Replaces the whole challenged modal with its default state.
        _uiState.value = _uiState.value.copy(challengedModal = ChallengedModalState())
    }

    /**
     * Prefers name, falls back to username, and returns an empty string for a null player; for
     * example, name "" with username "abc" gives "abc".
     */
    fun getOpponentDisplayName(opponentPlayer: PlayerInfo?): String {
        var opponentName = ""
        if (!opponentPlayer?.name.isNullOrEmpty()) {
            opponentName = opponentPlayer?.name.orEmpty()
        } else {
            opponentName = opponentPlayer?.username.orEmpty()
        }
        return opponentName
    }

    fun navigateToMatch(data: MatchData) {
        val opponentPlayer =
            if (data.opponentPlayer?.status == PlayerStatus.WINNER) data.opponentPlayer
            else data.ownerPlayer

        val opponentName = getOpponentDisplayName(opponentPlayer)
        val matchId = data.id
        // The user's own side decides the winner flag: the owner side for the owner, the opponent side otherwise.
        val isWinner =
            if (data.isOwner) data.ownerPlayer?.status == PlayerStatus.WINNER else data.opponentPlayer?.status == PlayerStatus.WINNER
        val opponentAvatar = opponentPlayer?.avatar.orEmpty()
        // Picks the side opposite the user, based on isOwner, and stays null when that side or its
        // id is missing.
        val opponentId = if (data.isOwner) data.opponentPlayer?.id else data.ownerPlayer?.id

        showSeeResults(
            matchId = matchId,
            opponentName = opponentName,
            isWinner = isWinner,
            photo = opponentAvatar,
            opponentId = opponentId
        )
    }

    fun showSeeResults(
        matchId: String,
        opponentName: String,
        isWinner: Boolean,
        photo: String,
        opponentId: String?
    ) {
        // The modal opens only after fetchSeeResultsUseCase returns; if it throws, showError runs
        // and the modal stays closed.
        launch {
            try {
                fetchSeeResultsUseCase(matchId)
                _uiState.value = _uiState.value.copy(
                    seeResultsModal = SeeResultsModalState(
                        show = true,
                        name = opponentName,
                        isWinner = isWinner,
                        avatar = photo,
                        opponentId = opponentId
                    )
                )
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    fun showError(e: Exception) {
        hasError = true
        val errorMessage = ErrorMapper.getErrorMessage(e)
        // Also clears isLoading, so a failure ends the loading state too.
        _uiState.value = _uiState.value.copy(isLoading = false, message = Message.new(errorMessage))
    }
}
