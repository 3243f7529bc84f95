/*
 * Lays out the main screen as a Scaffold: a toolbar whose notification and account clicks route
 * through the shared nav controller, a bottom bar that MainNavigation can hide, an optional
 * snackbar, and MainNavigation as content. The hide flag lives here and MainNavigation writes it
 * only through a BooleanSetter. When the snackbar is shown, its callback runs onCompleteUpdate and
 * then onSnackbarDismissed.
 */
package app.injection

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.home.navigation.BottomNavigation
import app.home.navigation.MainNavigation
import app.home.navigation.NotificationRouteData
import androidx.compose.runtime.mutableStateOf
import app.ui.snackbar.SnackBarComponent
import core.network.ConnectivityObserver
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import toolbar.ToolbarComponent

@Composable
fun UpdateStatusScreen(
    status: ConnectivityObserver.ConnectivityStatus,
    routeData: NotificationRouteData? = null,
    context: Context,
    showSnackbar: Boolean,
    snackbarLevel: Int,
    onSnackbarDismissed: () -> Unit,
    refresh: () -> Unit,
    onCompleteUpdate: () -> Unit
) {
    val navController = rememberNavController()
    // While true, the bottom bar slot renders nothing; MainNavigation sets it through the
    // BooleanSetter it receives.
    val bottomBarHidden = remember { mutableStateOf(false) }
    // Despite the name, this is a ScaffoldState, and the same instance goes to the Scaffold and
    // SnackBarComponent so they share one snackbar host.
    val snackbarHostState = rememberScaffoldState()
    Scaffold(
        scaffoldState = snackbarHostState,
        topBar = { ToolbarComponent(navController = navController, onNotificationClick = NotificationRouteHandler(navController, context), onClickAccount = NavigateOnStart(navController)) },
        bottomBar = {
            if (!bottomBarHidden.value) {
                BottomNavigation(navController)
            }
        },
        snackbarHost = {
            if (showSnackbar) {
                // Keyed on both callbacks, so a new SequentialCallback is built only when either
                // changes.
                val remember = remember(onCompleteUpdate, onSnackbarDismissed) {
                    SequentialCallback(onCompleteUpdate, onSnackbarDismissed)
                }
                SnackBarComponent(
                    snackbarHostState,
                    showSnackbar,
                    snackbarLevel,
                    remember,
                    EmptyCallback
                )
            }
        },
        backgroundColor = Color.Transparent,
        content = {
            MainNavigation(
                navController,
                it,
                routeData,
                status,
                remember(bottomBarHidden) { BooleanSetter(bottomBarHidden) },
                refresh
            )
        })
}
