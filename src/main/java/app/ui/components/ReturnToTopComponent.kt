/*
 * Shows a horizontally centred extended floating action button that jumps a lazy list back to its
 * first item when tapped. The caller supplies both the list state to move and the coroutine scope
 * to run the scroll in.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R as Res
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ReturnToTopButtonComponent(
    scope: CoroutineScope,
    listState: LazyListState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(Res.dimen.tn_bottom_sheet_scrim_height)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        ExtendedFloatingActionButton(
            text = EmptyStateScreen.content,
            onClick = { scope.launch { listState.scrollToItem(0) } },
            backgroundColor = LocalColors.current.primary
        )
    }
}
