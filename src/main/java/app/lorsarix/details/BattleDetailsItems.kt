package app.lorsarix.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.battle.ui.battleStatisticsSection
import app.battle.ui.userMatchesList
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.compose.text.PulsingText
import app.ui.spacer.SpacerLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import kotlinx.coroutines.launch

/**
 * First item of the battle details list: the game's name.
 */
@Composable
fun BattleDetailsHeader(state: State<BattleDetailsState>) {
    SpacerLarge()
    BoundedText(text = state.value.gameName)
    SpacerMedium()
}

/**
 * The search-a-friend field and, below it, the current non-error message. Each edit becomes the
 * view model's query (errorMessageFlow), which the debounced collector turns into a user search.
 */
@Composable
fun GameMessageItem(
    gameNameState: State<String>,
    showMessage: Boolean,
    gameName: String,
    viewModel: LorsaRixDetailsViewModel,
) {
    FadingTextLabel(
        text = Localizer.getString(R.string.learning_walker_battle_search_a_friend_title)
            ?: stringResource(R.string.learning_walker_battle_search_a_friend_title)
    )
    val hint = Localizer.getString(R.string.learning_walker_battle_search_a_friend_placeholder)
        ?: stringResource(R.string.learning_walker_battle_search_a_friend_placeholder)
    OutlinedTextField(
        value = gameNameState.value,
        onValueChange = { viewModel._errorMessageFlow.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.default_margin)),
        placeholder = { Text(hint) },
        singleLine = true
    )
    if (showMessage) {
        PulsingText(text = gameName)
    }
    SpacerMedium()
}

/**
 * With an empty query, the battle statistics and the random-game entry (a match with no chosen
 * opponent); otherwise the users found for the query, each with a play action, and their next page.
 */
@Composable
fun BattleDetailsContent(
    gameNameState: State<String>,
    state: State<BattleDetailsState>,
    viewModel: LorsaRixDetailsViewModel,
) {
    val query = gameNameState.value
    if (query.isBlank()) {
        battleStatisticsSection(
            battleStatisticsState = state.value.battleStatisticsState,
            onClickRandomGame = { viewModel.createNewMatch("") }
        )
    } else {
        userMatchesList(
            searchValue = query,
            userMatchesState = state.value.userMatchesState,
            onClickPlay = { opponentId -> viewModel.createNewMatch(opponentId) },
            onSeeMoreUserMatches = {
                val userMatchesState = state.value.userMatchesState
                viewModel.launch {
                    fetchMoreUserMatchesCoroutine(
                        viewModel,
                        userMatchesState.page + 1,
                        userMatchesState.users.toMutableList()
                    )
                }
            }
        )
    }
}
