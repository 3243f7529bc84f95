/*
 * Composes the lessons screen as a modal bottom sheet over a transparent scaffold of lesson
 * content, with an optional dialog and a message line. While resumed it may reload lessons, and it
 * collects view model events to navigate on refresh. Activity results from the content's launcher
 * become an achievement category for the caller. Sheet state, coroutine scope and dialog flag are
 * created here and passed down, so the content can drive them.
 */
package app.lessons.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.home.ui.lessons.LessonsViewModel
import br.com.quavofen.newwizme.domain.AchievementBadgeCategory
import br.com.quavofen.newwizme.domain.Message
import br.com.quavofen.newwizme.domain.LorsaRix
import com.fullstory.compose.fsUnmask
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.learning.nav.SectionNavigation
import app.lesson.ui.LessonsScreen as LessonsContent
import app.lesson.ui.DismissModalBar as LessonsDialog
import app.cache.Localizer.getString as localizedString
import app.sync.ui.ColoredIconText
import app.sync.ui.AlternateIconText

/**
 * Only the two click callbacks must be given; the view model comes from Hilt and the visibility
 * listener defaults to doing nothing.
 */
@Composable
fun LessonsScreen(navController: NavController, model: LessonsViewModel = hiltViewModel(),
                  onSheetVisibilityChange: (Boolean) -> Unit = NoOpBooleanListener,
                  onLorsaRixClick: (LorsaRix) -> Unit,
                  onAchievementNavigation: (AchievementBadgeCategory) -> Unit,
) {

    // Every new UI state recomposes the screen, rerunning the message check below.
    val state = model.uiState.collectAsState()
    // Holds the last message taken from the UI state; its id is compared with the current
    // message's id to tell new from already stored.
    val error = remember { mutableStateOf(Message()) }
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Sheet actions launch here, so their coroutines are cancelled when the screen leaves
    // composition.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current
    val showDialog = remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleState = lifecycleOwner.lifecycle.observeAsState()
    // This check runs on every recomposition while the last lifecycle event is ON_RESUME, not once
    // per resume.
    when(lifecycleState.value) {
        Lifecycle.Event.ON_RESUME -> {
            // Offline mode never reloads here, and a newly selected course is checked only when no
            // lesson update is pending.
            if(model.sessionManager.shouldUpdateLesson() && !model.offline) {
                if(!model.uiState.value.loading) {
                    model.launch { model.requestLessons(model.resourceId) }
                } else {
                    model.requestLessons(model.resourceId)
                }
                // Clearing the flag stops later recompositions in the same resumed state from
                // requesting lessons again.
                model.sessionManager.saveUpdateLesson(false)
            } else if (model.sessionManager.hasSelectedNewCourse()) {
                // Once per entry into the resumed state, not on every recomposition.
                LaunchedEffect(Unit) { model.launch { model.refreshLessons() } }
            }
        }
        else -> { }
    }

    var achievementCategory = remember { mutableStateOf(AchievementBadgeCategory.UNKNOWN) }
    val resLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result ->
        achievementCategory.value = SectionNavigation.parseResult(result)
        // UNKNOWN means the result named no category, so nothing is forwarded.
        if (achievementCategory.value != AchievementBadgeCategory.UNKNOWN) {
            onAchievementNavigation.invoke(achievementCategory.value)
        }
    }
    // Keyed on the channel so the flow is rebuilt only for a new one; receiveAsFlow delivers each
    // event to a single collector.
    val events = remember(model.events) { model.events.receiveAsFlow() }
    LaunchedEffect(events) {
        events.collect {
            navEvent -> navController.CollectNavigationStateEffect(navEvent)
        }
    }

    // Reports whether the bottom sheet is currently visible
    LaunchedEffect(sheetState.currentValue) {
        // Any value other than Hidden counts as visible, so a half-expanded sheet reports true.
        onSheetVisibilityChange.invoke(sheetState.currentValue != ModalBottomSheetValue.Hidden)
    }

    // The sheet content's hide callback uses the same state and listener, so closing from inside
    // also reports false.
    ModalBottomSheetLayout(
        sheetContent = {
            LessonsContent(
                model,
                HideBottomSheetAction(scope, onSheetVisibilityChange, sheetState),
            )
        },
        modifier = Modifier.fsUnmask(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(2131165451),
            topEnd = dimensionResource(2131165451),
        ),
    ) {
        // LessonsContentLambda returns a function of the scaffold padding that is called at once
        // with it.
        Scaffold(modifier = Modifier.fsUnmask(),
            backgroundColor = Color.Transparent,
        ) { paddingValues ->
            LessonsContentLambda(
                onSectionClick = onLorsaRixClick,
                index = 0,
                state = state,
                scope = scope,
                onDismissMessage = onSheetVisibilityChange,
                messageState = sheetState,
                sectionRepository = navController,
                showUnlockedMessageState = showDialog,
                context = context,
                viewModel = model,
                unlockLauncher = resLauncher,
            )(paddingValues)
        }

        // The dialog flag is also handed to the content as showUnlockedMessageState; dismissing
        // resets it.
        if (showDialog.value) {
            LessonsDialog { showDialog.value = false }
        }

        val currentMessage = state.value.message
        // A message with a new id while hasError is set is stored first; that state write
        // recomposes and the else branch shows it. Example: stored id A, new id B, hasError true:
        // pass one stores B, pass two finds the ids equal, shows B's text and clears hasError.
        if (!(currentMessage != null && currentMessage.id == error.value.id) && model.hasError) {
            val newMessage = state.value.message
            if (newMessage != null) {
                error.value = newMessage
            }
        } else {
            val messageId = error.value.messageId
            if (messageId != null) {
                if (error.value.isError) {
                    // The localized lookup is tried first, falling back to the string resource of
                    // the same id; isError picks the colored variant.
                    ColoredIconText(text = localizedString(messageId) ?: stringResource(messageId))
                } else {
                    AlternateIconText(text = localizedString(messageId) ?: stringResource(messageId))
                }
                model.hasError = false
            }
        }
    }

}
