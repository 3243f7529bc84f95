package app.home

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import br.com.quavofen.newwizme.app.ui.common.makeFadeOutBundle
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import core.AppContainer

/**
 * Registers the home screen destination. The caller supplies the view model and the notification
 * and continue-learning callbacks.
 */
fun NavGraphBuilder.HomeNavGraph(
    viewModel: HomeViewModel,
    onSecondaryAction: () -> Unit,
    onContinueLearning: () -> Unit,
) {
    composable(
        route = HomeRoute.route,
    ) {
        // Read here because LocalContext is a composition local. Every click handler below
        // launches activities or web views with it.
        val context = LocalContext.current
        // Analytics calls use ?., so a null AppContainer.analytics only skips tracking and each
        // handler still opens its target. The find-school button always passes selectedMenu 0,
        // while school images pass their schoolId.
        HomeScreen(
            viewModel = viewModel,
            onContinueLearning = {
                AppContainer.analytics?.trackButtonClick(
                    id = "continue_learning",
                    context = "home_page_actions"
                )
                onContinueLearning()
            },
            onYoutubeClicked = { playlistId, videoId ->
                AppContainer.analytics?.trackCardClick(
                    id = "youtube",
                    context = "home_page_actions"
                )
                context.startActivity(
                    Intent(Intent.ACTION_VIEW,"https://www.youtube.com/watch?v=$playlistId&list=$videoId".toUri())
                )
            },
            onSpotifyPlaylistClicked = { spotifyUrl ->
                AppContainer.analytics?.trackCardClick(
                    id = "spotify",
                    context = "home_page_actions"
                )
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, spotifyUrl.toUri())
                )
            },
            onFindByLocalClicked = {
                AppContainer.analytics?.trackButtonClick(
                    id = "promocode_find_school_near_me",
                    context = "home_page_actions"
                )
                context.startActivity(
                    SybeLixActivity.createIntent(context, selectedMenu = 0),
                    makeFadeOutBundle(context)
                )
            },
            onSchoolImageClicked = { schoolId ->
                context.startActivity(
                    SybeLixActivity.createIntent(context, selectedMenu = schoolId),
                    makeFadeOutBundle(context)
                )
            },
            onLearnEnglishListen = {
                AppContainer.analytics?.trackButtonClick(
                    id = "watch_now",
                    context = "home_page_actions"
                )
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://www.youtube.com/watch?v=CBdlBT-i3uY".toUri()
                    )
                )
            },
            onNavigateNotifications = onSecondaryAction,
            onPlaceTestClicked = {
                openWebView(context,"https://www.pearson.com")
            },
            onMemberCreateAccountClicked = {
                openWebView(context,"https://members.example/?utm_source=app&utm_medium=banner&utm_campaign=membership")
            }
        )
    }
}
