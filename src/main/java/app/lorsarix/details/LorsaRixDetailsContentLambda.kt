package app.lorsarix.details

import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Composable body that captures the state holders and view model, so each run builds the list
 * from their current values.
 */
internal class LorsaRixDetailsContentLambda(
    private val scaffoldState: LazyListState,
    private val uiState: State<BattleDetailsState>,
    private val queryState: State<String>,
    private val battleId: String,
    private val viewModel: LorsaRixDetailsViewModel,
) {

    @Composable
    operator fun invoke() {
        // Only the list state and the list builder are supplied; the other parameters keep
        // LazyColumn's defaults.
        LazyColumn(
            state = scaffoldState,
            content = BattleDetailsLazyListBuilder(
                uiState,
                queryState,
                battleId,
                viewModel
            ),
        )
    }
}
