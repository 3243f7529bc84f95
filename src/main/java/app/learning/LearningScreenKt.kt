/*
 * Renders the learning screen: a continue card, a timeline of online and offline learning
 * resources, and a modal bottom sheet with dialogs for managing downloaded units. LearningScreen
 * reads the view model's state flow and its network event channel. It reacts to resume events by
 * refreshing course progress, and turns each network event into navigation, bottom sheet
 * visibility or a dialog choice held in local state. LearningContent is a stateless layout fed
 * from that state. The top-level functions turn a resource or a last-seen path into a route string
 * for the NavController, and showBottomSheetAndBar keeps the bottom bar callback and the sheet
 * animation in a fixed order.
 */
package app.learning

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.app.container.trackLearningResource
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import br.com.quavofen.newwizme.domain.CourseProgress
import br.com.quavofen.newwizme.domain.LastLearningPathSeen
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.LearningResourceType
import com.fullstory.compose.fsUnmask
import app.learning.ui.ContinueCard
import app.learning.ui.showDeleteDialog
import app.learning.ui.showRestartDialog
import components.DeleteDownloadDialog
import components.NotEnoughSpaceDialog
import app.learning.ui.LearningResourcesPanel
import app.learning.ui.SyncProgressBar
import app.sync.ui.SyncIndicator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cache.Localizer.getFormattedString
import app.cache.Localizer.getString2
import app.learning.nav.LessonsScreen as BookUnitDestination
import app.learning.nav.SectionsScreen as UnitDestination
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LearningScreen(
    navController: NavController,
    model: LearningViewModel = hiltViewModel(),
    onDownloadTabClicked: (offline: Boolean) -> Unit = {},
    onClickFreemium: () -> Unit,
) {
    // The State object is kept alongside the delegated value so it can be handed to
    // UnitInfoLambda, while uiState below reads the same state through delegation.
    val uiStateRef = model.uiState.collectAsState()
    val uiState by uiStateRef
    // Keyed on model, so the channel is wrapped once per view model. With receiveAsFlow, each
    // event goes to only one collector.
    val events = remember(model) { model.networkEvents.receiveAsFlow() }
    // Starts at IDLE, and every dismiss or confirm path below sets it back to IDLE.
    val dialogState = remember { mutableStateOf(DownloadDialogState.IDLE) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.observeAsState()
    val context = LocalContext.current

    // Restarts whenever the observed lifecycle event changes, but only ON_RESUME does any work, so
    // the checks run each time the screen comes back to the foreground.
    LaunchedEffect(lifecycleEvent.value) {
        if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
            if (model.sessionManager.shouldUpdateCourse() || model.sessionManager.hasSelectedNewCourse()) {
                // The new-course flag is stored before the refresh is launched, so it is already set
                // when that call runs.
                model.isSyncing.value = model.sessionManager.hasSelectedNewCourse()
                // The refresh and the continue-learning check are handed to model.launch one after
                // the other, and neither waits for the other here.
                model.launch { model.refreshContinuation() }
            }
            model.launch { CheckForContinueLearning(model).invoke() }
        }
    }

    // Reports whether the bottom sheet is currently shown
    LaunchedEffect(sheetState.currentValue) {
        // Passes true while the sheet is Expanded or HalfExpanded, and false only when it is
        // Hidden.
        onDownloadTabClicked(sheetState.currentValue != ModalBottomSheetValue.Hidden)
    }

    // The key is the remembered flow, which stays the same for one model, so collection lasts as
    // long as this composable stays in the composition.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                NetworkEvent.Connected -> {
                    // uiState is a delegated local, so each read here fetches the current value at
                    // the moment the event arrives, not the value from when the effect started.
                    val lastLearningPathSeen = uiState.courseProgress.lastLearningPathSeen
                    if (lastLearningPathSeen != null) {
                        // A Connected event with no last-seen path does nothing.
                        navigateToLastSeen(lastLearningPathSeen, navController, uiState.onlineResources)
                    }
                }

                is NetworkEvent.Disconnected -> scope.showBottomSheetAndBar(true, sheetState, onDownloadTabClicked)

                // Unknown both opens the sheet and asks for delete confirmation. Disconnected only
                // opens the sheet.
                NetworkEvent.Unknown -> {
                    scope.showBottomSheetAndBar(true, sheetState, onDownloadTabClicked)
                    dialogState.value = DownloadDialogState.DELETE_CONFIRMATION
                }

                // Metered shows only the not-enough-space dialog and leaves the sheet alone.
                NetworkEvent.Metered -> dialogState.value = DownloadDialogState.NOT_ENOUGH_SPACE

                else -> Unit
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            val unitSheet = uiState.downloadedUnitInfo
            if (unitSheet != null) {
                // Nothing is drawn in the sheet while downloadedUnitInfo is null. A healthy unit
                // gets the delete dialog, and a failed one gets the restart dialog, which offers
                // delete or download again.
                if (!unitSheet.isError) {
                    showDeleteDialog(
                        unitSheet.learningResource.name,
                        { scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked) },
                        UnitInfoLambda(model, uiStateRef, navController),
                        DeleteUnitActionLambda(model, scope, sheetState, onDownloadTabClicked),
                    )
                } else {
                    showRestartDialog(
                        unitSheet.learningResource.name,
                        { scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked) },
                        DeleteUnitLambda(model, scope, sheetState, onDownloadTabClicked),
                        DownloadUnitLambda(model, scope, sheetState, onDownloadTabClicked),
                    )
                }
            }
        },
        modifier = Modifier.fsUnmask(),
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(2131165451),
            topEnd = dimensionResource(2131165451),
        ),
    ) {
        Scaffold(
            modifier = Modifier.fsUnmask(),
            backgroundColor = Color.Transparent,
        ) { padding ->
            Column(modifier = Modifier.padding(padding)) {
                // The answers the worker is sending: its badge and its progress.
                uiState.syncAnswerInfo?.let { info -> info.syncState?.let { SyncIndicator(it); SyncProgressBar(syncAnswerState = it, progress = info.percentage) } }
                LearningContent(
                    courseProgress = uiState.courseProgress,
                    showNoInternetState = uiState.showNoInternetState,
                    onlineLearningResources = uiState.onlineResources,
                    offlineLearningResources = uiState.offlineResources,
                    isFreemiumCourse = uiState.isTrailCourse,
                    isFreemiumUser = uiState.isFreemiumUser,
                    loading = uiState.showLoading,
                    onContinueLearning = {
                        navigateToLastSeen(it, navController, uiState.onlineResources)
                    },
                    onOnlineClick = { trackAndOpenResource(it, navController, false) },
                    onOfflineClick = { trackAndOpenResource(it, navController, true) },
                    onClickFreemium = onClickFreemium,
                    onDownloadUnitClick = { id, offline -> model.launch { model.downloadUnitContinuation(offline, id) } },
                    onDownloadTabClicked = SelectDownloadUnitsReference(model),
                    isOfflineTab = uiState.selectingDownloadUnits,
                )
            }
            // The dialog is drawn inside the Scaffold after the column, so it is composed over the
            // content.
            when (dialogState.value) {
                // Confirming launches the delete, resets the dialog and hides the sheet.
                // Dismissing only resets the dialog, so the sheet stays as it was.
                DownloadDialogState.DELETE_CONFIRMATION -> DeleteDownloadDialog(
                    onConfirm = {
                        model.launch { model.onDeleteConfirmContinuation() }
                        dialogState.value = DownloadDialogState.IDLE
                        scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked)
                    },
                    onDismiss = { dialogState.value = DownloadDialogState.IDLE },
                )

                DownloadDialogState.NOT_ENOUGH_SPACE -> NotEnoughSpaceDialog(
                    onDismiss = { dialogState.value = DownloadDialogState.IDLE },
                )

                DownloadDialogState.IDLE -> Unit
            }
        }
    }
}

/**
 * Lays out the continue card, the timeline title and the resources panel from plain values and
 * callbacks. It holds no state of its own beyond one remembered wrapper. Freemium users get
 * disabled cards, and their online clicks are redirected to onClickFreemium. The unit description
 * and the timeline title come from Localizer first and fall back to the bundled string resource
 * when Localizer returns null. A null last-seen path from the continue card is ignored, so
 * onContinueLearning only ever receives a non-null value.
 */
@Composable
fun LearningContent(
    courseProgress: CourseProgress,
    showNoInternetState: Boolean,
    onlineLearningResources: List<LearningResource>,
    offlineLearningResources: List<LearningResource>,
    isFreemiumCourse: Boolean,
    isFreemiumUser: Boolean,
    loading: Boolean,
    onContinueLearning: (lastLearningPathSeen: LastLearningPathSeen) -> Unit,
    onOnlineClick: (resource: LearningResource) -> Unit,
    onOfflineClick: (resource: LearningResource) -> Unit,
    onClickFreemium: () -> Unit,
    onDownloadUnitClick: (id: String, startDownload: Boolean) -> Unit,
    onDownloadTabClicked: (offline: Boolean) -> Unit,
    isOfflineTab: Boolean = false,
) {
    // True when at least one online resource is started. For an empty list this is false, and the
    // card shows its non-primary label.
    val hasStarted = onlineLearningResources.isNotEmpty() && onlineLearningResources.any { it.started }
    SpacerSmall()
    ContinueCard(
        title = courseProgress.title,
        isPrimaryLabel = hasStarted,
        progress = courseProgress.percent,
        unitDescription = getFormattedString(
            R.string.unit_desc,
            courseProgress.unitDescription,
        )
            ?: stringResource(
                R.string.unit_desc,
                courseProgress.unitDescription,
            ),
        seen = courseProgress.lastLearningPathSeen,
        showDivider = loading,
        onClickContinue = { seen -> seen?.let(onContinueLearning) },
    )
    SpacerSmall()
    SelectableText(text = getString2(R.string.learning_timeline)
        ?: stringResource(R.string.learning_timeline))
    // Keyed on onDownloadUnitClick, so the wrapper is rebuilt only when a different callback
    // instance arrives.
    val downloadUnitClick = remember(onDownloadUnitClick) {
        { id: String, startDownload: Boolean -> onDownloadUnitClick(id, startDownload) }
    }
    // downloadEnabled is fed from showNoInternetState, and showLockedLevels from the trail-course
    // flag.
    LearningResourcesPanel(
        showLockedLevels = isFreemiumCourse,
        downloadEnabled = showNoInternetState,
        cardEnabled = !isFreemiumUser,
        isOfflineTab = isOfflineTab,
        onlineLearningResources = onlineLearningResources,
        offlineLearningResources = offlineLearningResources,
        onOnlineClick = if (isFreemiumUser) { _ -> onClickFreemium() } else onOnlineClick,
        onDownloadUnitClick = downloadUnitClick,
        onOfflineClick = onOfflineClick,
        onDownloadTabClicked = onDownloadTabClicked,
    )
}

/**
 * Records the resource's id, category, type and progress flags through AppContainer before
 * navigating, so tracking runs even when navigation leads to the same screen.
 */
private fun trackAndOpenResource(
    resource: LearningResource,
    navController: NavController,
    connected: Boolean,
) {
    AppContainer.trackLearningResource(
        unitId = resource.id,
        learningResourceCategory = resource.category,
        type = resource.type,
        finished = resource.finished,
        started = resource.started,
    )
    openResource(resource, navController, connected)
}

/**
 * Chooses the lessons route when any descendant has type BOOK_LESSON, and the sections route
 * otherwise. A null descendants list counts as not a book. The connected argument is written into
 * the is_offline query parameter. For example, id u1 with a BOOK_LESSON child and connected true
 * gives the lessons base route, then /u1?is_offline=true. trackAndOpenResource passes true for
 * offline clicks.
 */
fun openResource(
    resource: LearningResource,
    navController: NavController,
    connected: Boolean,
) {
    val bookCourse = resource.descendants?.map { it.type }?.contains(LearningResourceType.BOOK_LESSON)
        ?: false
    if (bookCourse) {
        navController.navigate("${BookUnitDestination.baseRoute}/${resource.id}?is_offline=${connected}")
    } else {
        navController.navigate("${UnitDestination.baseRoute}/${resource.id}?is_offline=${connected}")
    }
}

/**
 * Book lessons go to the lessons route with lesson_id set from sectionId. Other categories use the
 * sections route only when both unitId and sectionId are non-empty. Otherwise the last unfinished
 * resource is opened; if every resource is finished, the last resource is opened. For example, [A
 * done, B, C] opens C, and [A done, B done] opens B. An empty list goes to the home route.
 */
fun navigateToLastSeen(
    it: LastLearningPathSeen,
    navController: NavController,
    resources: List<LearningResource>,
) {
    if (it.category == LearningResourceType.BOOK_LESSON) {
        navController.navigate("${BookUnitDestination.baseRoute}/${it.unitId}?lesson_id=${it.sectionId}")
    } else {
        if (it.unitId.isNotEmpty() && it.sectionId.isNotEmpty()) {
            navController.navigate("${UnitDestination.baseRoute}/${it.unitId}?section_id=${it.sectionId}")
        } else if (resources.isNotEmpty()) {
            val notFinishedResources = resources.filterNot { it.finished }
            val onlineResource = if (notFinishedResources.isEmpty() && resources.isNotEmpty()) {
                resources.last()
            } else {
                notFinishedResources.last()
            }
            // The fallback always opens with is_offline=false.
            openResource(
                resource = onlineResource,
                navController = navController,
                connected = false,
            )
        } else {
            navController.navigate("home")
        }
    }
}

/**
 * Launches in the receiver scope so callers do not suspend. show and hide suspend until the sheet
 * animation ends, so when showing, the bar callback fires before the sheet opens, and when hiding,
 * it fires only after the sheet has closed. LearningScreen passes onDownloadTabClicked here, which
 * is also called by the effect watching the sheet's current value.
 */
@OptIn(ExperimentalMaterialApi::class)
fun CoroutineScope.showBottomSheetAndBar(
    visible: Boolean,
    modalBottomSheetState: ModalBottomSheetState,
    hideBottomBar: (Boolean) -> Unit,
) {
    launch {
        if (visible) {
            hideBottomBar(true)
            modalBottomSheetState.show()
        } else {
            modalBottomSheetState.hide()
            hideBottomBar(false)
        }
    }
}
