/*
 * Keeps the learning tab's screen state in one MutableStateFlow and fills it from the session, the
 * current course's resource, its online unit list and, for non-freemium users, its downloaded
 * units. Init checks for a stored course id, starts collecting sync-answer info in a child
 * coroutine and then runs loadCourse. loadCourse fetches progress, replaces the online units,
 * publishes the merged state and then collects offline units to mark each online unit downloaded
 * or not. getDownloadInfo separately collects work info for one unit and turns its state into a
 * download status. Events for the screen, such as insufficient space or a disconnect, go through
 * the unlimited networkEvents channel.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.learning

import androidx.compose.runtime.mutableStateOf
import androidx.work.WorkInfo
import br.com.quavofen.newwizme.app.data.database.SessionManager
import app.learning.DownloadResult
import app.learning.DownloadedUnitInfo
import app.learning.LearningState
import app.learning.NetworkEvent
import app.offline.ContentSourceHolder
import app.offline.GetAccountUseCase
import app.offline.GetRepositoryUseCase4
import app.offline.LearningResourceUseCase
import app.offline.LearningResourcesUseCase
import app.offline.ScheduleDownloadOfflineContentHolder
import app.offline.ScheduleDownloadUseCase
import app.offline.ScheduleDownloadUseCase2
import app.offline.SyncAnswersHolder
import app.products.ProductCodes.isFreemium
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import br.com.quavofen.newwizme.domain.BookType
import br.com.quavofen.newwizme.domain.CourseProgress
import br.com.quavofen.newwizme.domain.DownloadStatus.DOWNLOADED
import br.com.quavofen.newwizme.domain.DownloadStatus.DOWNLOADING
import br.com.quavofen.newwizme.domain.DownloadStatus.ERROR
import br.com.quavofen.newwizme.domain.DownloadStatus.NOT_DOWNLOADED
import br.com.quavofen.newwizme.domain.LearningResource
import br.com.quavofen.newwizme.domain.SubscriptionType
import io.sentry.android.core.SentryLogcatAdapter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LearningViewModel(
    private val contentSourceHolder: ContentSourceHolder,
    internal val sessionManager: SessionManager,
    private val learningResourceUseCase: LearningResourceUseCase,
    private val getAccountUseCase: GetAccountUseCase,
    internal val scheduleDownloadOfflineContentHolder: ScheduleDownloadOfflineContentHolder,
    private val scheduleDownloadUseCase2: ScheduleDownloadUseCase2,
    private val getRepositoryUseCase: GetRepositoryUseCase4,
    internal val learningResourcesUseCase: LearningResourcesUseCase,
    internal val scheduleDownloadUseCase: ScheduleDownloadUseCase,
    internal val syncAnswersHolder: SyncAnswersHolder,
    private val uiDispatcher: CoroutineDispatcher
) : ScopedViewModel(uiDispatcher) {

    private var isSyncPending: Boolean = false
    /**
     * Set by loadCourse by comparing the subscription type with FREEMIUM.id. It picks a null
     * download status in initOnlineUnits and decides which branch the NetworkException handler
     * takes.
     */
    private var isFreemiumUser: Boolean = false

    /**
     * Starts with loading shown, so the indicator stays until loadCourse publishes a state or
     * resetState replaces it.
     */
    private val _uiState = MutableStateFlow(LearningState(showLoading = true))
    val uiState: StateFlow<LearningState> = _uiState.asStateFlow()

    /**
     * The writable state, for the screen's helpers and the connectivity handler that update it.
     */
    val state: MutableStateFlow<LearningState> get() = _uiState

    /**
     * Set by the home tab's continue-learning action before it opens the learning tab.
     */
    var shouldContinueLearning: Boolean = false

    /**
     * With unlimited capacity, send never suspends, and events wait here until a receiver reads
     * them.
     */
    var networkEvents: Channel<NetworkEvent> = Channel(Channel.UNLIMITED)

    // When set, the next course load shows the loading indicator
    internal val isSyncing = mutableStateOf(false)
    /**
     * getDownloadInfo uses this as part of the work lookup, so a call before any course has loaded
     * queries with an empty id.
     */
    private var currentCourseId = ""

    /**
     * The course the loaded resources belong to; empty until a course has loaded.
     */
    val courseId: String get() = currentCourseId

    init {
        launch {
            if (sessionManager.getCurrentCourseId() != "") {
                // A child coroutine is used because collect does not return until the flow ends,
                // and running it inline would keep loadCourse from ever starting.
                launch {
                    observeSyncAnswerInfo()
                }

                loadCourse()
            } else {
                // Only the authentication flag is set here, so showLoading keeps its initial true
                // value.
                _uiState.value = _uiState.value.copy(requireAuthentication = true)
            }

            // Because loadCourse returns only after its offline collection completes, this flag is
            // written only after that point.
            if (isFreemium(sessionManager.getSubscriptionType())) {
                _uiState.value = _uiState.value.copy(isFreemium = true)
            }
            if (isSyncPending) {
                networkEvents.send(NetworkEvent.Connected)
                isSyncPending = false
            }
        }
    }

    /**
     * Copies every emitted sync-answer value into the state and runs until the flow ends or the
     * scope is cancelled.
     */
    private suspend fun observeSyncAnswerInfo() {
        syncAnswersHolder.syncAnswerInfo.collect { syncAnswerInfo ->
            _uiState.update { it.copy(syncAnswerInfo = syncAnswerInfo) }
        }
    }

    private suspend fun loadCourse() {
        // A pending sync turns the loading indicator back on for this load and clears the request,
        // so later loads skip it.
        if (isSyncing.value) {
            _uiState.update { it.copy(showLoading = true) }
            isSyncing.value = false
        }

        try {
            // Both session flags are cleared before anything is fetched, so they stay cleared even
            // if loading then fails.
            sessionManager.saveUpdateCourse(false)
            sessionManager.saveSelectedNewCourse(false)

            currentCourseId = sessionManager.getCurrentCourseId()
            isFreemiumUser = sessionManager.getSubscriptionType() == SubscriptionType.FREEMIUM.id
            val learningResource =
                learningResourceUseCase(currentCourseId)

            // When no resource is found, an empty id and name are passed, and the result is
            // usually the fallback progress.
            val courseProgress = tryGetCourseProgress(
                learningResource?.id ?: "",
                learningResource?.name ?: ""
            )

            // initOnlineUnits catches its own errors and stores an empty list, so a failed unit
            // fetch does not reach the catch blocks below.
            initOnlineUnits(currentCourseId)

            // The copy is built after initOnlineUnits has run, so the new online units are kept,
            // while any earlier download result or unit info is cleared.
            val newState = _uiState.value.copy(
                courseProgress = courseProgress,
                isFreemiumUser = isFreemiumUser,
                isTrailCourse = learningResource?.bookType == BookType.FREEMIUM,
                showLoading = false,
                downloadResult = null,
                downloadedUnitInfo = null
            )
            _uiState.update { newState }

            // The collect here suspends loadCourse until the offline flow completes, and every
            // caller, including init, waits that long.
            if (!isFreemiumUser) {
                initOfflineUnits(currentCourseId)
            }
        } catch (e: NetworkException) {
            // Freemium users get a full reset with a Success result, which also empties the units.
            // Other users keep their current state with loading hidden and the error message
            // shown.
            if (isFreemiumUser) {
                resetState(DownloadResult.Success)
            } else {
                _uiState.update { it.copy(showLoading = false, showErrorMessage = true) }
            }
        } catch (e: Exception) {
            // Any other failure resets the whole state and records a Failure result.
            resetState(DownloadResult.Failure)
        }
    }

    /**
     * Reloads the course and its resources, as when the connection comes back.
     */
    suspend fun getCourseResources() = loadCourse()

    suspend fun updateResourceDownloadInfo(
        isUnit: Boolean,
        resource: LearningResource,
        isOffline: Boolean
    ) {
        // The Disconnected event is queued before the unit, the resource and the offline flag are
        // recorded for the screen.
        networkEvents.send(NetworkEvent.Disconnected)
        _uiState.update { it.copy(downloadedUnitInfo = DownloadedUnitInfo(isUnit, resource, isOffline)) }
    }

    private suspend fun LearningResource.updateResourceWithWorkInfo(workInfo: WorkInfo?): LearningResource {
        // RUNNING maps to DOWNLOADING, SUCCEEDED to DOWNLOADED and FAILED to ERROR. Every other
        // state, and a null work info, maps to NOT_DOWNLOADED.
        val status = when (workInfo?.state) {
            WorkInfo.State.RUNNING -> DOWNLOADING
            WorkInfo.State.SUCCEEDED -> DOWNLOADED
            WorkInfo.State.FAILED -> {
                // Only a Boolean true under this key sends Metered. A missing key or a value of
                // another type still gives ERROR, but without the event.
                if (workInfo.outputData.keyValueMap["isInsufficientSpace"] as? Boolean == true) {
                    networkEvents.send(NetworkEvent.Metered)
                }
                ERROR
            }
            else -> NOT_DOWNLOADED
        }

        return this.copy(downloadStatus = status)
    }

    fun getDownloadInfo(unitId: String) {
        // Each call starts a new collection, so calling it again for the same unit adds another
        // collector.
        launch {
            scheduleDownloadUseCase2
                .getWorkInfoByName(currentCourseId, unitId)
                .collect {
                    // Only the first work info in the list is used. An empty list gives null,
                    // which maps to NOT_DOWNLOADED.
                    val workInfo = it.firstOrNull()
                    _uiState.update { state ->
                        val updatedOnlineUnits = state.onlineResources.map { unit ->
                            if (unit.id == unitId) {
                                // update can run this lambda again if another write lands first,
                                // and each run can send Metered again.
                                unit.updateResourceWithWorkInfo(workInfo)
                            } else {
                                unit
                            }
                        }

                        state.copy(onlineResources = updatedOnlineUnits)
                    }
                }
        }
    }

    private suspend fun initOfflineUnits(courseId: String) {
        getRepositoryUseCase.getOfflineUnits(courseId)
            .collect { offlineUnits ->
                _uiState.update { state ->
                    val onlineResources = state.onlineResources.map { onlineResource ->
                        var downloadStatus = onlineResource.downloadStatus

                        val isOfflineResource =
                            offlineUnits.firstOrNull { it.id == onlineResource.id } != null

                        // Statuses from work info (DOWNLOADING, ERROR) are kept. Any other status
                        // is rebuilt from the offline list: for example, a NOT_DOWNLOADED unit
                        // whose id appears there becomes DOWNLOADED, and a DOWNLOADED unit that
                        // has left the list becomes NOT_DOWNLOADED.
                        if (downloadStatus != DOWNLOADING && downloadStatus != ERROR) {
                            downloadStatus =
                                if (isOfflineResource) {
                                    DOWNLOADED
                                } else {
                                    NOT_DOWNLOADED
                                }
                        }

                        onlineResource.copy(downloadStatus = downloadStatus)
                    }

                    // The offline list is stored as emitted, next to the online units it was
                    // matched against.
                    state.copy(
                        onlineResources = onlineResources,
                        offlineResources = offlineUnits
                    )
                }
            }
    }

    /**
     * A null result or any exception gives an empty unit list. Freemium users get units with no
     * download status, and the others start every unit at NOT_DOWNLOADED.
     */
    internal suspend fun initOnlineUnits(courseId: String, clearSyncAnswerInfo: Boolean = false) {
        val onlineResources =
            try {
                contentSourceHolder
                    .source
                    .getLearningResources(courseId)
                    .orEmpty()
                    .map { onlineResource ->
                        onlineResource.copy(
                            downloadStatus = if (isFreemiumUser) {
                                null
                            } else {
                                NOT_DOWNLOADED
                            }
                        )
                    }
            } catch (e: Exception) {
                emptyList()
            }

        _uiState.update { state ->
            state.copy(
                onlineResources = onlineResources,
                syncAnswerInfo = if (clearSyncAnswerInfo) {
                    null
                } else {
                    state.syncAnswerInfo
                }
            )
        }
    }

    private fun resetState(result: DownloadResult) {
        // The whole state is replaced by LearningState's defaults plus the result, so units,
        // progress and flags such as isFreemium or requireAuthentication are lost.
        _uiState.value = LearningState(downloadResult = result)
    }

    private suspend fun tryGetCourseProgress(courseId: String, course: String): CourseProgress =
        try {
            getAccountUseCase.getCourseProgress(courseId, course)
        } catch (e: Exception) {
            // The failure is logged through Sentry's logcat adapter rather than thrown, so a
            // progress error never stops loadCourse.
            SentryLogcatAdapter.e("LearningViewModel", "Error getting course progress", e)

            // Fallback progress has zero percent and an empty description.
            CourseProgress(title = course, percent = 0, unitDescription = "", null)
        }

}
