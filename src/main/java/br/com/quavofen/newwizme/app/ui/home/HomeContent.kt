/*
 * Feeds the home activity's network status, notification route and snackbar state into
 * UpdateStatusScreen. Reading the network State's value here makes the screen recompose on each
 * status change.
 */
package br.com.quavofen.newwizme.app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.injection.UpdateStatusScreen
import core.network.ConnectivityObserver
import app.home.navigation.NotificationRouteData

@Composable
fun HomeContent(
    activity: HomeActivity,
    nInfo: NotificationRouteData?,
    isMenuVisible: MutableState<Boolean>,
    networkStateFlow: State<ConnectivityObserver.ConnectivityStatus>,
) {
    val networkState = networkStateFlow.value
    val currentContext = activity.applicationContext

    // The trailing lambda completes a downloaded flexible update, and refresh only flips
    // isMenuVisible, which HomeActivity passes to WizardTheme.
    UpdateStatusScreen(
        status = networkState,
        routeData = nInfo,
        context = currentContext,
        showSnackbar = activity.isDialogVisible.value,
        snackbarLevel = activity.resultCode.value,
        onSnackbarDismissed = { activity.isDialogVisible.value = false },
        refresh = { isMenuVisible.value = !isMenuVisible.value }
    ) { activity.appUpdateManager.completeUpdate() }

}
