package app.notifications

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import br.com.quavofen.newwizme.R
import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.app.ui.home.ui.notifications.NotificationsViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import layout.ScreenContainer
import app.ui.spacer.SpacerMedium
import strings.remoteString
import text.TitleText
import app.theme.LocalColors as LocalAppColors
import theme.LocalAppIllustrations

@Composable
fun NotificationsScreen(
    model: NotificationsViewModel = hiltViewModel(),
    onDismissNotifications: () -> Unit,
    onNotificationClick: (NotificationRouteData) -> Unit,
) {
    // Keyed on Unit, so loading runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadNotifications()
    }
    val uiState = model.uiState.collectAsState()
    // remember keeps this Message across recompositions; it starts as an empty Message and is
    // shared with the content.
    val messageState = remember { mutableStateOf(Message()) }
    // The system back gesture dismisses the screen exactly as the top bar icon does.
    BackHandler {
        onDismissNotifications()
    }
    Scaffold(
        modifier = Modifier.fsUnmask(),
        topBar = {
            TopAppBar(backgroundColor = LocalAppColors.current.topBarBackground) {
                TopAppBarNavigationIcon(onDismissNotifications)
            }
        },
        backgroundColor = Color.Transparent,
    ) { paddingValues ->
        ScreenContainer {
            NotificationsContent(paddingValues, model, uiState, onNotificationClick, messageState)
        }
    }
}

@Composable
fun EmptyStateContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.empty_state_padding)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the illustration as decorative for accessibility
        // services.
        Image(painterResource(LocalAppIllustrations.current.emptyNotifications), null)
        SpacerMedium()
        // A remotely provided text wins over the bundled resource, as elsewhere on this screen.
        TitleText(
            text = remoteString(R.string.notifications_empty_state)
                ?: stringResource(R.string.notifications_empty_state)
        )
    }
}
