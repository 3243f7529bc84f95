/*
 * Adds the home destination to a navigation graph and turns each HomeScreen click into an action.
 * Most handlers first send a button or card event through AppContainer.analytics. They then open a
 * view intent for a URL, open an in-app web view, start the find-schools activity with a fade-out
 * animation bundle, or call back to the caller. Values from the screen, such as a playlist and
 * video id, a URL or a school id, go straight into the intent built for that click. Apart from
 * AppContainer.analytics and the composition's context, no state is shared.
 */
package app.home

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import br.com.quavofen.newwizme.app.ui.common.makeFadeOutBundle
import br.com.quavofen.newwizme.app.ui.common.openWebView
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.app.container.AppContainer

/**
 * Registers the home screen destination. The caller supplies the view model and the benefits-card
 * and continue-learning callbacks.
 */
fun NavGraphBuilder.HomeNavGraph(
    viewModel: HomeViewModel,
    onSecondaryAction: () -> Unit,
    onContinueLearning: () -> Unit,
) {
    // The destination is registered under HomeRoute.route, so navigating to that exact string
    // shows this content. The content lambda is composable and can run again on recomposition,
    // which rebuilds the handler lambdas below. Screen state comes only from the view model passed
    // in by the caller.
    composable(
        route = HomeRoute.route,
    ) {
        // Read once per composition and captured by every click lambda below, so each
        // startActivity, web view and fade-out bundle uses the Context of the composition that
        // hosts this destination. The value must be read here, in the composable scope, because
        // LocalContext cannot be read inside the non-composable click lambdas.
        val context = LocalContext.current
        // Analytics calls use ?., so a null AppContainer.analytics only skips tracking and each
        // handler still opens its target. The find-school button always passes selectedItem 0,
        // while school images pass their schoolId.
        HomeScreen(
            viewModel = viewModel,
            onContinueLearningNavigation = {
                AppContainer.analytics?.trackButtonClick(
                    id = "continue_learning",
                    context = "home_page_actions"
                )
                onContinueLearning()
            },
            onClickYoutube = { playlistId, videoId ->
                AppContainer.analytics?.trackCardClick(
                    id = "youtube",
                    context = "home_page_actions"
                )
                context.startActivity(
                    Intent(Intent.ACTION_VIEW,"https://www.youtube.com/watch?v=$playlistId&list=$videoId".toUri())
                )
            },
            onClickSpotify = { spotifyUrl ->
                AppContainer.analytics?.trackCardClick(
                    id = "spotify",
                    context = "home_page_actions"
                )
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, spotifyUrl.orEmpty().toUri())
                )
            },
            onClickPromocodesFreemium = {
                AppContainer.analytics?.trackButtonClick(
                    id = "promocode_find_school_near_me",
                    context = "home_page_actions"
                )
                context.startActivity(
                    findSchoolsIntent(context, selectedItem = 0),
                    context.makeFadeOutBundle()
                )
            },
            onClickSeeSchoolFreemium = { schoolId ->
                context.startActivity(
                    findSchoolsIntent(context, selectedItem = schoolId),
                    context.makeFadeOutBundle()
                )
            },
            onClickYoutubeCardFreemium = {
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
            onClickBenefitsCardFreemium = onSecondaryAction,
            onClickVirtualSchoolCardFreemium = {
                openWebView(context,"https://www.pearson.com")
            },
            onClickWizMember = {
                openWebView(context,"https://members.example/?utm_source=app&utm_medium=banner&utm_campaign=membership")
            }
        )
    }
}

// SybeLixActivity is named by class name until its screen tree is in the build; the Intent is the
// one its createIntent builds.
private fun findSchoolsIntent(context: android.content.Context, selectedItem: Int): Intent =
    Intent().setClassName(context, "br.com.quavofen.newwizme.app.ui.findschoools.SybeLixActivity")
        .putExtra("selected_item", selectedItem)
