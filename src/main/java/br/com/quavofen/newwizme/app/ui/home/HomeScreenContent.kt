package br.com.quavofen.newwizme.app.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import app.home.navigation.NotificationRouteData
import app.layout.MaskedContainer
import core.network.ConnectivityObserver

/**
 * Home screen content that wraps HomeContent in a MaskedContainer and hands it the live network
 * status from the activity's connectivity observer.
 */
internal class HomeScreenContent(
    private val activity: HomeActivity,
    private val connectivityFactory: ConnectivityObserver.ConnectivityStatus,
    private val navigation: NotificationRouteData,
    private val visibleState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip recomposition when the inputs did not change
        if ((flags and 0xb) != 2 || !composer.skipping) {
            val connectivityObserver: ConnectivityObserver = this.activity.connectivityObserver
            // connectivityFactory is the status shown until the observer's flow first emits; after
            // that, each new status recomposes HomeContent.
            val networkState: State<ConnectivityObserver.ConnectivityStatus> = collectAsState(
                connectivityObserver.observe(),
                this.connectivityFactory,
                null,
                composer,
                8,
                2
            )
            MaskedContainer(
                null,
                null,
                null,
                null,
                null,
                null,
                composableLambda(
                    composer, -289086060, true, HomeContent(
                        this.activity,
                        this.navigation,
                        this.visibleState,
                        networkState
                    )
                ),
                composer,
                1572864,
                63
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
