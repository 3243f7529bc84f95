/*
 * Builds the home screen from two view models' state flows, which are collected as Compose state
 * so each emission recomposes. While on screen it listens to the shared foreground-state LiveData
 * through a FeedbackObserver. On ON_RESUME it refetches lessons and interactions. With no internet
 * it shows only a dialog. Otherwise a Scaffold stacks a premium-dependent header, greeting, course
 * or social section, lessons, badges, media lists and feedback. Each text asks Localizer first and
 * falls back to the packaged string resource when that returns null.
 */
package app.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import br.com.quavofen.newwizme.R
import app.cache.Localizer
import notifications.NotificationForegroundHandler
import app.profile.BadgesScreen
import app.profile.CourseProgressContent
import app.profile.HomeHighlightCards
import app.profile.MemberLevelCard
import app.profile.SocialLinks
import app.profile.FeedbackContent
import app.profile.UserCardList
import app.profile.UserCardListWithIds
import achievement.LessonsPanel
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.home.ui.progress.presentation.OnlineLessonsViewModel
import app.ui.error.MessageDialog
import androidx.compose.material.LinearProgressIndicator
import app.sync.ui.ColoredIconText
import app.layout.Container
import app.ui.spacer.SpacerMedium
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText
import br.com.quavofen.newwizme.app.ui.home.ui.home.HomeViewModel
import br.com.quavofen.newwizme.domain.Message
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    viewModel: HomeViewModel,
    onlineLessonsViewModel: OnlineLessonsViewModel = hiltViewModel(),
    onContinueLearningNavigation: () -> Unit,
    onClickYoutube: (String, String?) -> Unit,
    onClickSpotify: (url: String?) -> Unit,
    onClickPromocodesFreemium: () -> Unit,
    onClickSeeSchoolFreemium: (id: Int) -> Unit,
    onClickYoutubeCardFreemium: () -> Unit,
    onClickBenefitsCardFreemium: () -> Unit,
    onClickVirtualSchoolCardFreemium: () -> Unit,
    onClickWizMember: () -> Unit,
){
    val uiState = viewModel.uiState.collectAsState()
    val lessonsState = onlineLessonsViewModel.onlineLessonsState.collectAsState()
    // Remembered across recompositions so the banner logic can compare the current message id with
    // the last one taken; it starts as a default Message.
    var lastMessageSent: Message by remember {
        mutableStateOf(Message())
    }

    // Runs once while HomeScreen stays in composition, so each entry registers one new
    // FeedbackObserver for the foreground state and removes it when the screen leaves composition.
    DisposableEffect(Unit) {
        val feedbackObserver = FeedbackObserver(viewModel)
        NotificationForegroundHandler.foregroundState.observeForever(feedbackObserver)
        onDispose { NotificationForegroundHandler.foregroundState.removeObserver(feedbackObserver) }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle becomes Compose state holding the latest Lifecycle.Event, so the effect below
    // restarts whenever the event changes.
    val lifecycleState by lifecycleOwner.lifecycle.observeAsState()

    // Keyed on the event, so every change relaunches it, but only ON_RESUME refetches; returning
    // to the screen therefore refreshes both lessons and interactions.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.Event.ON_RESUME) {
            onlineLessonsViewModel.fetchLessonOnlineChart()
            viewModel.launch { viewModel.getInteractions() }
        }
    }

    // The offline flag replaces the whole screen, including the message banner, with the dialog.
    if(uiState.value.showNoInternetState) {
        MessageDialog.show(
            title = Localizer.getString2(R.string.not_found_internet) ?: stringResource(R.string.not_found_internet),
            message = Localizer.getString2(R.string.validate_internet_to_make_the_user) ?: stringResource(R.string.validate_internet_to_make_the_user),
            false,
            false,
        )
    }else{
        Scaffold(
            modifier = Modifier.fsUnmask(),
            backgroundColor = Color.Transparent,
        ) { innerPaddings ->
            Container(innerPaddings = innerPaddings) {
                // isPremium has three states: null while unknown shows a progress bar, true shows
                // the member card and false shows the freemium highlight cards.
                when(uiState.value.isPremium){
                    null ->{
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(dimensionResource(id = R.dimen.default_margin_padding_small))
                        )
                    }
                    true ->{
                        MemberLevelCard(
                            onClickWizMember = onClickWizMember
                        )
                    }
                    false ->{
                        HomeHighlightCards(
                            onClickYoutubeCardFreemium,
                            onClickVirtualSchoolCardFreemium,
                            onClickBenefitsCardFreemium
                        )
                    }
                }
                // A non-empty userName fills the placeholder of user_name_home; an empty name
                // switches to the default greeting string instead.
                SelectableText(
                    text = if (uiState.value.userName.isNotEmpty()) {
                        Localizer.getFormattedString(R.string.user_name_home, *arrayOf(uiState.value.userName)) ?: stringResource(
                            id = R.string.user_name_home,
                            uiState.value.userName
                        )
                    }else {
                        Localizer.getString2(R.string.user_name_home_default) ?: stringResource(
                            R.string.user_name_home_default
                        )
                    }
                )
                SpacerMedium()
                // An empty unitId means there is no course interaction to show, so social links
                // take the progress card's place.
                if (uiState.value.courseInteractions.unitId.isNotEmpty()) {
                    CourseProgressContent(
                        uiState.value.courseInteractions,
                        uiState.value.isContinueLearning,
                        onContinueLearningNavigation
                    )
                    SpacerMedium()
                } else {
                    SocialLinks()
                    SpacerMedium()
                }
                // Lessons render whatever state the lessons view model last emitted.
                LessonsPanel(
                    title = Localizer.getString2(R.string.headline_online_lessons_Home)  ?: stringResource(R.string.headline_online_lessons_Home),
                    state = lessonsState.value,
                ) {
                    // The trailing action repeats the same fetch made on resume.
                    onlineLessonsViewModel.fetchLessonOnlineChart()
                }
                // Badges and their leading spacer appear only when badge info is non-null.
                uiState.value.badgesInfoState?.let {
                    SpacerMedium()
                    BadgesScreen(
                        titleRes = R.string.home_badges_Title,
                        badgesInfo = it
                    )
                }
                SpacerMedium()
                UserCardListWithIds(
                    list = uiState.value.youtubeList,
                    onClick = onClickYoutube
                )
                UserCardList(
                    list = uiState.value.spotifyPlaylist,
                    onClick = onClickSpotify
                )
                SpacerSmall()
                // With an empty unitId and showFootbar true, SocialLinks appears twice on the
                // screen.
                if (uiState.value.showFootbar) {
                    SocialLinks()
                }
                // The panel only renders uiState.feedbackState; submit and dismiss go straight to
                // HomeViewModel.
                FeedbackContent(
                    feedbackState = uiState.value.feedbackState,
                    onSubmit = viewModel::onSendFeedback,
                    onDismissModal = viewModel::onDismissFeedback,
                )
            }

            // Keep the newest message; otherwise show the kept one once, unless no course is selected
            if (uiState.value.message.id != lastMessageSent.id && viewModel.initialized){
                // Storing a new message changes remembered state and triggers another
                // recomposition. On that pass the ids match, so the else branch displays it. This
                // happens only while initialized is true.
                lastMessageSent = uiState.value.message
            } else {
                // Nothing is displayed when the kept message has no messageId resource.
                lastMessageSent.messageId?.let {
                    // While no course is selected the banner is withheld, and initialized stays
                    // true, so the message can still show on a later pass.
                    if(!onlineLessonsViewModel.hasNoCourseSelected()) {
                        ColoredIconText(
                            text = Localizer.getString2(it) ?: stringResource(it)
                        )
                        // Once initialized is cleared, the first branch is skipped, so newer
                        // message ids are not taken until the view model sets initialized again.
                        viewModel.initialized = false
                    }
                }
            }
        }
    }
}
