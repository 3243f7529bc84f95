package br.com.quavofen.newwizme.app.ui.home.ui.notifications

import app.notifications.NotificationsState
import app.offline.NotificationsRepoUseCase
import app.offline.NotificationsRepositoryUseCase
import app.offline.NotificationsUseCase
import app.offline.GetRepositoryUseCase12
import app.offline.RepositoryHolderX
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds notification screen state and passes uiDispatcher to ScopedViewModel. Every collaborator
 * is injected.
 */
class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepoUseCase,
    private val notificationsSource: RepositoryHolderX,
    private val notificationsStore: NotificationsRepositoryUseCase,
    private val notificationsCache: GetRepositoryUseCase12,
    private val notificationsMapper: NotificationsUseCase,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts false and is a public var, so callers set it.
     */
    var hasLoaded = false

    private val _notificationsState = MutableStateFlow(NotificationsState())
    /**
     * Exposed with its mutable type, so callers can replace the state.
     */
    val notificationsState: MutableStateFlow<NotificationsState>
        get() = _notificationsState
}
