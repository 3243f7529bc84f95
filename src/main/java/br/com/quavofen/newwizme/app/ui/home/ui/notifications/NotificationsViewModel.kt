/*
 * Holds the notifications screen state in one MutableStateFlow seeded with a default
 * NotificationsState, and hands the actual work to coroutine command objects. Each public action
 * launches one command in the ScopedViewModel scope, which is built with uiDispatcher. Each
 * command receives this instance, so it reaches the five injected collaborators, hasLoaded and the
 * state flow through their public properties. notificationsState and uiState return the same flow
 * object, so a write through either is seen by collectors of both.
 */
package br.com.quavofen.newwizme.app.ui.home.ui.notifications

import app.notifications.LoadNotificationsCoroutine
import app.notifications.MarkAllAsReadCoroutine
import app.notifications.MarkAsReadCoroutine
import app.notifications.NotificationsState
import app.offline.NotificationsRepoUseCase
import app.offline.NotificationsRepositoryUseCase
import app.offline.NotificationsUseCase
import app.offline.GetRepositoryUseCase12
import app.offline.RepositoryHolderX
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(
    val notificationsRepository: NotificationsRepoUseCase,
    val notificationsSource: RepositoryHolderX,
    val notificationsStore: NotificationsRepositoryUseCase,
    val notificationsCache: GetRepositoryUseCase12,
    val notificationsMapper: NotificationsUseCase,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts false and is a public var; this class never reads or changes it afterwards, so its
     * meaning depends on whoever does.
     */
    var hasLoaded = false

    private val _notificationsState = MutableStateFlow(NotificationsState())
    /**
     * Returned as the mutable type so holders of this view model, such as the command objects, can
     * set value directly.
     */
    val notificationsState: MutableStateFlow<NotificationsState>
        get() = _notificationsState

    /**
     * The state the notifications screen collects; the same flow as notificationsState.
     */
    val uiState: StateFlow<NotificationsState>
        get() = _notificationsState

    fun loadNotifications() {
        // Returns at once and the command runs in its own coroutine; repeated calls start separate
        // coroutines that nothing here orders.
        launch { LoadNotificationsCoroutine(this@NotificationsViewModel).run() }
    }

    fun markAllAsRead() {
        launch { MarkAllAsReadCoroutine(this@NotificationsViewModel).run() }
    }

    fun markAsRead(notificationId: String) {
        // The id is passed through as given; empty or unknown ids are left to MarkAsReadCoroutine.
        launch { MarkAsReadCoroutine(this@NotificationsViewModel, notificationId).run() }
    }
}
