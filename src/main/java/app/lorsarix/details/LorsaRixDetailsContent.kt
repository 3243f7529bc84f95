package app.lorsarix.details

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import br.com.quavofen.newwizme.app.ui.lorsarix.walkerbattledetails.LorsaRixDetailsViewModel

/**
 * The battle details list on listState: header, search field with the message text, statistics or
 * found users, and the matches. query is the search text; messageText the resolved message.
 */
@Composable
fun LorsaRixDetailsContent(
    listState: LazyListState,
    uiState: BattleDetailsState,
    query: String,
    messageText: String,
    viewModel: LorsaRixDetailsViewModel,
) {
    LorsaRixDetailsContentLambda(
        listState,
        rememberUpdatedState(uiState),
        rememberUpdatedState(query),
        messageText,
        viewModel
    )()
}
