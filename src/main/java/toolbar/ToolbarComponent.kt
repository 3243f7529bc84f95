/*
 * Draws the app's top bar and connects its three actions: going back, opening notifications and
 * opening settings. Local state holds whether the notifications dialog is open and the last
 * settings result, and the view model's state supplies the badge count. The current back stack
 * route decides whether the back arrow appears. A notification tap closes the dialog with its
 * animation, waits, and then passes the notification to the caller's callback.
 */
package toolbar

import account.AccountRoutes
import achievements.ui.ModalTransitionDialogComponent
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.components.toolbar.ToolbarViewModel
import app.home.navigation.NotificationRouteData
import br.com.quavofen.newwizme.app.ui.home.ui.settings.SettingsActivity
import app.home.HomeRoute
import app.learning.nav.LearningRoute
import app.cache.Localizer
import app.notifications.NotificationsScreen
import app.progress.navigation.AchievementsNavigation
import app.progress.navigation.ProgressRoute
import app.ui.spacer.SpacerMedium
import app.theme.LocalAssets
import app.theme.LocalColors
import app.theme.badge
import app.theme.divider
import app.theme.icon
import app.theme.logo

// Componente principal da toolbar, responsável por exibir o logotipo, ícones de ação (notificações e configurações)
// e lidar com navegação e exibição de modais.
@Composable
fun ToolbarComponent(
    modifier: Modifier = Modifier,
    navController: NavController,
    onNotificationClick: (NotificationRouteData) -> Unit,
    onClickAccount: () -> Unit,
    model: ToolbarViewModel = viewModel()
) {
    // Flipping this to true composes the dialog above; onDismissRequest sets it back to false,
    // which removes the dialog from composition.
    var openDialog by remember { mutableStateOf(false) } // controla a exibição da tela de notificações
    // Kept in state, but only read inside the launcher callback right after it is written.
    var resultAccount by remember { mutableStateOf(0L) } // resultado da tela de configurações

    // Needed to build the explicit Intent that targets SettingsActivity.
    val context = LocalContext.current
    // This scope belongs to the toolbar, not the dialog, so the delayed click keeps running after
    // the dialog leaves composition and its scope would be gone.
    val scope = rememberCoroutineScope()
    // Every new emission from the view model recomposes the toolbar, which keeps the badge count
    // current.
    val uiState by model.uiState.collectAsState()

    // Launcher para iniciar SettingsActivity e aguardar resultado
    val settingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        resultAccount = (result.data?.getLongExtra("result", 0L) ?: 0L)
        // A missing result Intent or a missing extra both give 0, so only a positive value calls
        // onClickAccount. For example, result=5 triggers it, while 0 or -1 does not.
        if (resultAccount > 0L) onClickAccount()
    }

    // Identifica a rota atual da navegação
    val currentBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = navController.currentBackStackEntry)
    // A null entry or destination gives a null route. Null is not in the list below, so the back
    // arrow is shown in that case.
    val currentRoute = currentBackStackEntry?.destination?.route

    // Define se o botão "voltar" deve ser exibido
    val isHomeRoute = currentRoute in listOf(
        HomeRoute.route,
        LearningRoute.route,
        ProgressRoute.PROGRESS_ROUTE,
        AchievementsNavigation.ACHIEVEMENTS_ROUTE_PATTERN,
        AccountRoutes.menuRoute
    )

    // Exibe modal de notificações quando openDialog for true
    if (openDialog) {
        // Composed only while openDialog is true. Resetting the flag in onDismissRequest lets the
        // notification icon open it again.
        ModalTransitionDialogComponent(
            onDismissRequest = { openDialog = false }
        ) {
            // The dialog content's receiver is the ModalTransitionHelper, and both handlers below
            // get this same instance. A tap and a dismiss therefore close the dialog through the
            // same animation.
            val dialogHelper = this
            // A tap calls triggerAnimatedClose, waits 200 ms in the toolbar scope, then calls
            // onNotificationClick. Dismissing the list only runs the animated close.
            NotificationsScreen(
                onNotificationClick = NotificationClickHandler(
                    scope = scope,
                    helper = dialogHelper,
                    onNotificationClick = onNotificationClick
                ),
                onDismissNotifications = HelperDismissAction(dialogHelper)
            )
        }
    }

    // Renderiza toolbar principal
    Column(
        modifier = modifier
            .background(LocalColors.current.background)
    ) {
        // Linha com botão de voltar, logotipo e ícones de ação
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(2131166057)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading spacer is always present, so the first element never touches the edge.
            SpacerMedium()

            // Botão de voltar (exibido somente fora das rotas principais)
            if (!isHomeRoute) {
                // Popping the back stack changes the current route, which recomputes isHomeRoute
                // and can hide this button.
                IconButton(
                    onClick = { navController.popBackStack() },
                    modifier = Modifier.size(dimensionResource(2131165440))
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left),
                        contentDescription = null
                    )
                }
                // This spacer sits inside the if block, so the gap before the logo appears only
                // together with the arrow.
                SpacerMedium()
            }

            // Logotipo
            Box(
                modifier = Modifier.weight(7f),
                contentAlignment = Alignment.CenterStart
            ) {
                // Localizer.getString may return null, and in that case the bundled string
                // resource is used as the description.
                Image(
                    painter = painterResource(LocalAssets.current.logo),
                    contentDescription = Localizer.getString(R.string.app_name) ?: stringResource(R.string.app_name),
                    modifier = Modifier.fillMaxSize()
                )
            }

            // The weights 7 and 3 split the width left after the spacers and the arrow at 70/30
            // between the logo and this row. Inside it, the two buttons take equal halves, and
            // IntrinsicSize.Min bounds their fillMaxSize height.
            Row(
                modifier = Modifier
                    .weight(3f)
                    .height(IntrinsicSize.Min)
            ) {
                // Ícone de notificações
                IconButton(
                    onClick = { openDialog = true },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                ) {
                    // This Box gives BadgeContent a BoxScope, so the badge can align to the icon's
                    // top end and overlay it.
                    Box {
                        Icon(
                            painter = painterResource(R.drawable.ic_notification),
                            contentDescription = Localizer.getString(2132017336) ?: stringResource(2132017336),
                            tint = LocalColors.current.icon
                        )
                        // Exibe badge (bolinha com número) caso haja notificações
                        if (uiState.notificationsSize > 0) {
                            // The count is shown as it is, with no upper cap, so 120 notifications
                            // display "120". A count of 0 or a negative value shows no badge.
                            BadgeContent(uiState.notificationsSize)
                        }
                    }
                }

                // Ícone de configurações
                IconButton(
                    onClick = { settingsLauncher.launch(Intent(context, SettingsActivity::class.java)) },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_settings),
                        contentDescription = null
                    )
                }
            }
        }

        // Divisor inferior da toolbar
        Divider(
            modifier = Modifier.background(LocalColors.current.divider.copy(alpha = 0.1f))
        )
    }
}

// Exibe o número de notificações em um badge
@Composable
private fun BoxScope.BadgeContent(count: Int) {
    // The badge is a fixed-size circle, so a number with many digits must fit inside that size.
    Box(
        modifier = Modifier
            .size(dimensionResource(2131165441))
            .background(LocalColors.current.badge, CircleShape)
            .align(Alignment.TopEnd),
        contentAlignment = Alignment.Center
    ) {
        // The text uses the background color so the digits contrast with the badge fill, and the 9
        // sp size keeps them inside the small circle.
        Text(
            text = count.toString(),
            color = LocalColors.current.background,
            style = MaterialTheme.typography.body2.copy(fontSize = 9.sp)
        )
    }
}
