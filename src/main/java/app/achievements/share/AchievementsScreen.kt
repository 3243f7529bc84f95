/*
 * Renders the achievements page as a two-button header row above either a loading indicator or a
 * lazy list of achievement items, driven by the state flow collected from the view model. When the
 * screen first appears, and again whenever the category changes, it asks the view model for
 * overall badges, profile and achievements in turn. When the state's scroll position changes, it
 * scrolls the list to that item. Badge taps record a selected category and open one of two
 * dialogs. A share dialog stays up while the share state is flagged shown, and closing it writes a
 * reset share state straight back into the view model. A message slot is remembered in the outer
 * function and handed down, so the body can read and replace it across recompositions.
 */
package app.achievements.share

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.saveImageToGallery
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.app.ui.home.ui.progress.achievements.AchievementsViewModel
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.Message
import achievement.BadgeContent
import achievement.showBadgeDialog
import app.sync.ui.ColoredIconText
import com.fullstory.compose.fsUnmask
import app.ui.loading.LoadingIndicator
import app.cache.Localizer
import achievements.ShareImageDialog
import ui.clickable.ClickableTextButton
import kotlinx.coroutines.delay

@Composable
fun AchievementsScreen(
    category: String,
    achievementsViewModel: AchievementsViewModel,
    onClickHomeProgressScreen: () -> Unit,
    onRedeemClick: () -> Unit,
) {
    val context = LocalContext.current
    // Starts as a default Message() and is passed down as a MutableState, so the body's writes
    // persist here rather than in the body's own remember.
    val message = remember { mutableStateOf(Message()) }
    // Recomposes whenever achievementsState emits; state is the snapshot used for this
    // composition.
    val state by achievementsViewModel.achievementsState.collectAsState()
    val listState = rememberLazyListState()

    // Keyed on category, so a category change cancels any run still in progress and starts a new
    // one. Inside each run the three calls are made one after another.
    LaunchedEffect(category) {
        achievementsViewModel.fetchOverallBadges()
        // Launched before the badges, whose collect only returns when the database flow ends.
        achievementsViewModel.fetchProfile()
        achievementsViewModel.fetchAchievements(category)
    }

    // Relaunches only when scrollToPosition takes a new value, so emitting the same index twice
    // does not scroll again. An empty category skips scrolling entirely, and otherwise the scroll
    // is animated after a 100 ms pause.
    LaunchedEffect(state.scrollToPosition) {
        if (category.isNotEmpty()) {
            delay(100)
            listState.animateScrollToItem(state.scrollToPosition)
        }
    }

    // The transparent background lets whatever lies behind the screen show through.
    Scaffold(
        modifier = Modifier.fsUnmask(),
        backgroundColor = Color.Transparent,
    ) { paddingValues ->
        AchievementsContentBody(
            paddingValues, state, listState,
            onClickHomeProgressScreen, onRedeemClick,
            message,
            achievementsViewModel, context
        )
    }
}

@Composable
private fun AchievementsContentBody(
    paddingValues: PaddingValues,
    state: AchievementsState,
    listState: LazyListState,
    onClickHomeProgressScreen: () -> Unit,
    onRedeemClick: () -> Unit,
    messageState: MutableState<Message>,
    achievementsViewModel: AchievementsViewModel,
    context: Context
) {
    var message by messageState
    // The sheet and the dialog have separate flags but share selectedCategory, which stays UNKNOWN
    // until a badge is tapped.
    var showSheet by remember { mutableStateOf(false) }
    var showDialog by remember { mutableStateOf(false) }
    var selectedCategory by remember { mutableStateOf(AchievementBadgeCategory.UNKNOWN) }

    // The sheet closes either through an outside dismiss request or through the callback passed to
    // showBadgeDialog.
    if (showSheet) {
        Dialog(onDismissRequest = { showSheet = false }) {
            showBadgeDialog(selectedCategory) {
                showSheet = false
            }
        }
    }

    if (showDialog) {
        Dialog(onDismissRequest = { showDialog = false }) {
            BadgeContent(category = selectedCategory) {
                showDialog = false
            }
        }
    }

    if(state.shareDataState.show){
        // Closing copies the current state and replaces only shareDataState with a hidden one. The
        // new value reaches state through collectAsState, and that removes this dialog on the next
        // composition.
        ShareImageDialog(
            showImage =  state.shareDataState.isLoading,
            bitmap = state.shareDataState.bitmap,
            onCloseClick = {
                achievementsViewModel.achievementsState.value = achievementsViewModel.achievementsState.value.copy(
                    shareDataState = ShareDataState(show = false)
                )
            },
            onShareImageClick = {
                state.shareDataState.bitmap?.let {bitmap ->
                    try {
                        // Runs only when a bitmap is present; with a null bitmap, onShareImageClick does
                        // nothing.
                        context.saveImageToGallery(bitmap)
                    } catch (e: Exception) {
                        // A failed save only shows a short toast; the exception is neither logged
                        // nor rethrown.
                        Toast.makeText(
                            context,
                            Localizer.getContextString(context, R.string.failed_to_save_image_to_gallery),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
        )
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each button takes weight 1f, so the two split the row evenly. A null from Localizer
            // falls back to the bundled string resource.
            ClickableTextButton(
                Modifier.weight(1f),
                Localizer.getString(R.string.badges) ?: stringResource(R.string.badges),
                false,
                onClick = onClickHomeProgressScreen
            )
            ClickableTextButton(
                Modifier.weight(1f),
                Localizer.getString(R.string.redeem) ?: stringResource(R.string.redeem),
                true
            )
        }
        // While loading, the LazyColumn is not composed at all, so no items are shown until
        // isLoading turns false.
        if (state.isLoading) {
            LoadingIndicator()
        } else {
            LazyColumn(state = listState) {
                // The caller's onRedeemClick is wrapped so that a button_clicked analytics event
                // is tracked before it runs.
                achievementsItems(
                    state = state,
                    onRedeemClick = {
                        val properties = mapOf("button_id" to "redeem", "category" to "progress_page_actions")
                        val userId = AppContainer.sessionManager?.fetchUserId()
                        val profileId = AppContainer.sessionManager?.fetchProfileId()
                        val eventProperties = properties.toMutableMap()
                        if (userId != null) {
                            // user_id and profile_id are added only when non-null. If
                            // sessionManager is null, both are skipped. If analytics is null, no
                            // event is sent, but onRedeemClick still runs.
                            eventProperties["user_id"] = userId
                        }
                        if (profileId != null) {
                            eventProperties["profile_id"] = profileId
                        }
                        AppContainer.analytics?.track<Map<String, String>>("button_clicked", eventProperties)
                        onRedeemClick()
                    },
                    onBadgeClick = { badgeCategory ->
                        selectedCategory = badgeCategory
                        showSheet = true
                    },
                    onOverallBadgeClick = { badgeCategory ->
                        selectedCategory = badgeCategory
                        showDialog = true
                    },
                    achievementsViewModel = achievementsViewModel,
                )
            }
        }
    }

    // Take over a new message once loaded, otherwise show the current one a single time
    if (state.message.id != message.id && achievementsViewModel.hasLoaded) {
        // After a new message is adopted, the ids match on the next composition, so flow falls
        // through to the display branch below.
        message = state.message
    } else
        message.messageId?.let {
            // Shown only when the current message has a messageId, with its text looked up the
            // same way as the button labels.
            ColoredIconText(
                text = Localizer.getString(it) ?: stringResource(it),
            )
            // Clearing hasLoaded means a later message with a different id is only taken over once
            // the view model sets hasLoaded again.
            achievementsViewModel.hasLoaded = false
        }
}
