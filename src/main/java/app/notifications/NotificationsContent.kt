/*
 * Draws the notifications screen from the view model's state. A header row holds the title and a
 * mark-all button, followed by a divider and then either a progress spinner, an empty-state view
 * or a lazy list. Messages move from uiState into messageState, and the handoff is gated by the
 * view model's hasLoaded flag, which the coroutines set when they post an error. Text comes from
 * Localizer first and falls back to the Android string resource.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.Message
import app.home.navigation.NotificationRouteData
import app.theme.LocalColors
import app.sync.ui.ColoredIconText
import app.compose.text.TextLabel
import app.compose.progress.CircularProgress
import androidx.compose.ui.res.stringResource
import app.theme.separatorColor
import app.cache.Localizer
import app.notifications.ClearAllButtonContent
import app.notifications.NotificationsLazyListContent
import app.notifications.EmptyStateContent
import app.notifications.NotificationsState

@Composable
fun NotificationsContent(
    contentPadding: PaddingValues, viewModel: NotificationsViewModel, uiState: State<NotificationsState>,
    onEvent: (NotificationRouteData) -> Unit, messageState: MutableState<Message>
) {
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.size_16),
                    top = dimensionResource(R.dimen.size_12),
                    end = dimensionResource(R.dimen.size_16),
                    bottom = dimensionResource(R.dimen.size_14)
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Localizer is tried first, and stringResource is used only when it returns null.
            TextLabel(
                text = Localizer.getString(R.string.title_notifications)
                    ?: stringResource(R.string.title_notifications)
            )
            TextButton(
                onClick = { viewModel.markAllAsRead() },
                enabled = uiState.value.enableMarkAllAsRead
            ) {
                ClearAllButtonContent(uiState)
            }
        }
        val dividerColor = LocalColors.current.separatorColor
        val dividerThickness = dimensionResource(R.dimen.separator_width_thickness)
        Divider(color = dividerColor, thickness = dividerThickness)
        if (uiState.value.loading) {
            CircularProgress()
        } else {
            // A null list, as in the initial state, draws nothing below the divider. This differs
            // from an empty list, which shows EmptyStateContent.
            uiState.value.notifications?.let { data ->
                if (data.isEmpty()) {
                    EmptyStateContent()
                } else {
                    LazyColumn {
                        // NotificationsLazyListContent returns something invocable, and it is
                        // called here with the LazyColumn's scope to add the items.
                        NotificationsLazyListContent(data, viewModel, onEvent)(this)
                    }
                }
            }
        }
    }
    // Take over a new state message; otherwise show the pending one once and clear the flag
    if (uiState.value.message.id != messageState.value.id && viewModel.hasLoaded) {
        // Example: a failed load posts a message with a new id and sets hasLoaded. This pass
        // copies it into messageState, and because that state was read here the write triggers
        // recomposition. The next pass then finds equal ids and takes the else branch to draw it.
        messageState.value = uiState.value.message
    } else {
        messageState.value.messageId?.let {
            ColoredIconText(text = Localizer.getString(it) ?: stringResource(it))
            // Clearing hasLoaded blocks later state messages until a coroutine sets it again. The
            // text keeps showing on every pass while messageState holds a non-null messageId.
            viewModel.hasLoaded = false
        }
    }
}
