/*
 * Renders the home screen: it turns the activity's network monitor stream into Compose State,
 * seeded with the status given to the constructor. It then passes that state, together with the
 * navigation data and the visibility flag, to HomeContent wrapped in a MaskedContainer.
 */
package br.com.quavofen.newwizme.app.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import app.home.navigation.NotificationRouteData
import app.layout.MaskedContainer
import core.network.ConnectivityObserver

internal class HomeScreenContent(
    private val activity: HomeActivity,
    private val connectivityFactory: ConnectivityObserver.ConnectivityStatus,
    private val navigation: NotificationRouteData,
    private val visibleState: MutableState<Boolean>
) {
    @Composable
    fun invoke() {
        // Compose skips recomposition when the inputs did not change
        val connectivityObserver: ConnectivityObserver = this.activity.networkMonitor
        val networkState: State<ConnectivityObserver.ConnectivityStatus> =
            connectivityObserver.observe().collectAsState(this.connectivityFactory)
        MaskedContainer {
            HomeContent(
                this.activity,
                this.navigation,
                this.visibleState,
                networkState
            )
        }
    }
}
