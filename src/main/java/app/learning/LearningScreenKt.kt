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
import analytics.AppContainer
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.currentStateAsState
import br.com.quavofen.newwizme.app.ui.home.ui.learning.LearningViewModel
import br.com.quavofen.newwizme.domain.CourseProgress
import br.com.quavofen.newwizme.domain.LastLearningPathSeen
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.LearningResourceType
import com.fullstory.compose.fsUnmask
import app.learning.ui.ContinueCard
import components.DeleteDownloadDialog
import components.DownloadUnitSheet
import components.DownloadedUnitSheet
import app.learning.ui.LearningResourcesPanel
import components.NotEnoughSpaceDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cache.Localizer.getFormattedString
import app.cache.Localizer.getString2
import routes.BookUnitDestination
import routes.UnitDestination
import app.ui.spacer.SpacerSmall
import app.ui.text.SelectableText

/**
 * Learning tab screen. It shows the learning content under a modal bottom sheet with download
 * options for a unit, and at most one download dialog, because a single state value picks which
 * dialog is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LearningScreen(
    navController: NavController,
    model: LearningViewModel = hiltViewModel(),
    onDownloadTabClicked: (offline: Boolean) -> Unit = {},
    onClickFreemium: () -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    val events = model.events.receiveAsFlow()
    val dialogState = remember { mutableStateOf(DownloadDialogState.IDLE) }
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val lifecycleEvent = LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    val context = LocalContext.current

    if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
        if (model.courseRepository.shouldUpdateCourse() || model.courseRepository.hasSelectedNewCourse()) {
            // The new-course flag is stored before selectCourse is launched, so it is already set
            // when that call runs.
            model.courseChanged.value = model.courseRepository.hasSelectedNewCourse()
            model.launch { model.selectCourse() }
        }
        model.launch { model.checkIfUserHasToContinueLearning() }
    }

    // Reports whether the bottom sheet is currently shown
    LaunchedEffect(sheetState.currentValue) {
        onDownloadTabClicked(sheetState.currentValue != ModalBottomSheetValue.Hidden)
    }

    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                LearningEvent.ContinueLearning -> {
                    // uiState is read through its State delegate, so each event sees the state as
                    // it is when the event arrives. An event arriving before the effect started
                    // would see older state.
                    val lastLearningPathSeen = uiState.courseProgress.lastLearningPathSeen
                    // With no last-seen path, ContinueLearning does nothing.
                    if (lastLearningPathSeen != null) {
                        navigateToLastSeen(lastLearningPathSeen, navController, uiState.onlineLearningResources)
                    }
                }

                is LearningEvent.ShowUnitOptions -> scope.showBottomSheetAndBar(true, sheetState, onDownloadTabClicked)

                LearningEvent.ConfirmDeletion -> {
                    scope.showBottomSheetAndBar(true, sheetState, onDownloadTabClicked)
                    // The sheet animation runs in its own coroutine, so the confirmation dialog is
                    // set without waiting for the sheet to open.
                    dialogState.value = DownloadDialogState.DELETE_CONFIRMATION
                }

                // The sheet is left as it is; only the dialog changes.
                LearningEvent.NotEnoughSpace -> dialogState.value = DownloadDialogState.NOT_ENOUGH_SPACE

                else -> Unit
            }
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            val unitSheet = uiState.unitSheet
            if (unitSheet != null) {
                if (unitSheet.downloaded) {
                    DownloadedUnitSheet(
                        unitSheet.unit.name,
                        { scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked) },
                        {
                            model.onDeleteDownloadClick()
                            scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked)
                        },
                        {
                            model.onCancelDownloadClick()
                            scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked)
                        },
                    )
                } else {
                    DownloadUnitSheet(
                        unitSheet.unit.name,
                        { scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked) },
                        {
                            model.onOpenUnitClick()
                            // unitSheet is read again at click time, so if it has been cleared by
                            // then, nothing opens. This action does not hide the sheet, unlike the
                            // others.
                            uiState.unitSheet?.let { openResource(it.unit, navController, false) }
                        },
                        {
                            model.onStartDownloadClick()
                            scope.showBottomSheetAndBar(false, sheetState, onDownloadTabClicked)
                        },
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
                LearningContent(
                    courseProgress = uiState.courseProgress,
                    showNoInternetState = uiState.showNoInternetState,
                    onlineLearningResources = uiState.onlineLearningResources,
                    offlineLearningResources = uiState.offlineLearningResources,
                    isFreemiumCourse = uiState.isFreemiumCourse,
                    isFreemiumUser = uiState.isFreemiumUser,
                    loading = uiState.loading,
                    onContinueLearning = {
                        navigateToLastSeen(it, navController, uiState.onlineLearningResources)
                    },
                    onOnlineClick = { trackAndOpenResource(it, navController, false) },
                    onOfflineClick = { trackAndOpenResource(it, navController, true) },
                    onClickFreemium = onClickFreemium,
                    onDownloadUnitClick = model::onDownloadUnitClick,
                    onDownloadTabClicked = onDownloadTabClicked,
                )
            }
            when (dialogState.value) {
                // Confirming resets the dialog and hides the sheet. Dismissing only resets the
                // dialog, so the sheet stays open.
                DownloadDialogState.DELETE_CONFIRMATION -> DeleteDownloadDialog(
                    onConfirm = {
                        model.onDeleteConfirmed()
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
) {
    // Only online resources count toward hasStarted. Offline entries are ignored.
    val hasStarted = onlineLearningResources.isNotEmpty() && onlineLearningResources.any { it.started }
    SpacerSmall()
    // getFormattedString may return null; stringResource with the same id and argument is the
    // fallback.
    ContinueCard(
        courseTitle = courseProgress.title,
        hasStarted = hasStarted,
        percentage = courseProgress.percent,
        lastUnitTitle = getFormattedString(
            R.string.unit_desc,
            courseProgress.unitDescription,
        )
            ?: stringResource(
                R.string.unit_desc,
                courseProgress.unitDescription,
            ),
        lastSeenLessonAt = courseProgress.lastLearningPathSeen,
        loading = loading,
        onContinueLearning = onContinueLearning,
    )
    SpacerSmall()
    SelectableText(text = getString2(R.string.learning_timeline)
        ?: stringResource(R.string.learning_timeline))
    // Keeps the same lambda instance while onDownloadUnitClick is unchanged, so the panel is
    // handed an equal callback across recompositions.
    val downloadUnitClick = remember(onDownloadUnitClick) {
        { id: String, startDownload: Boolean -> onDownloadUnitClick(id, startDownload) }
    }
    LearningResourcesPanel(
        isFreemiumUser = isFreemiumUser,
        showNoInternetState = showNoInternetState,
        isFreemiumCourse = isFreemiumCourse,
        loading = loading,
        onlineLearningResources = onlineLearningResources,
        offlineLearningResources = offlineLearningResources,
        onOnlineClick = onOnlineClick,
        onDownloadUnitClick = downloadUnitClick,
        onOfflineClick = onOfflineClick,
        onDownloadTabClicked = onDownloadTabClicked,
    )
}

/**
 * The resource is tracked before navigation starts, with its state as it was at the time of the
 * click.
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

fun openResource(
    resource: LearningResource,
    navController: NavController,
    connected: Boolean,
) {
    // Only direct descendants are checked. Null descendants count as not a book course.
    val bookCourse = resource.descendants?.map { it.type }?.contains(LearningResourceType.BOOK_LESSON)
        ?: false
    if (bookCourse) {
        // The connected argument becomes the is_offline query value, for example id "u1" with
        // connected true gives "<baseRoute>/u1?is_offline=true".
        navController.navigate("${BookUnitDestination.baseRoute}/${resource.id}?is_offline=${connected}")
    } else {
        navController.navigate("${UnitDestination.baseRoute}/${resource.id}?is_offline=${connected}")
    }
}

fun navigateToLastSeen(
    it: LastLearningPathSeen,
    navController: NavController,
    resources: List<LearningResource>,
) {
    // Book lessons always use the book route with lesson_id, even when unitId or sectionId is
    // empty.
    if (it.category == LearningResourceType.BOOK_LESSON) {
        navController.navigate("${BookUnitDestination.baseRoute}/${it.unitId}?lesson_id=${it.sectionId}")
    } else {
        // The section route needs both ids to be non-empty.
        if (it.unitId.isNotEmpty() && it.sectionId.isNotEmpty()) {
            navController.navigate("${UnitDestination.baseRoute}/${it.unitId}?section_id=${it.sectionId}")
        } else if (resources.isNotEmpty()) {
            // The fallback opens the last unfinished resource, or the last resource if every one
            // is finished. For example, with [A done, B, C done] it opens B; with [A done, B done]
            // it opens B.
            val notFinishedResources = resources.filterNot { it.finished }
            val onlineResource = if (notFinishedResources.isEmpty() && resources.isNotEmpty()) {
                resources.last()
            } else {
                notFinishedResources.last()
            }
            openResource(
                resource = onlineResource,
                navController = navController,
                connected = false,
            )
        } else {
            // With no ids and no resources, navigation goes to "home".
            navController.navigate("home")
        }
    }
}

/**
 * The callback is told true before the sheet is shown and false after it is hidden. Everything
 * runs in a launched coroutine, so the caller returns before the animation ends. If the scope is
 * cancelled during hide(), hideBottomBar(false) is not called.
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
