/*
 * Notification loading starts at construction, inside the coroutine scope ScopedViewModel builds
 * from uiDispatcher.
 */
package br.com.quavofen.newwizme.app.ui.common.components.toolbar

import app.offline.RepositoryHolderX
import br.com.quavofen.newwizme.app.ui.common.ScopedViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import toolbar.ToolbarState
import toolbar.loadNotifications

/**
 * Holds the toolbar state (unseen notification count) and passes uiDispatcher to ScopedViewModel.
 */
class ToolbarViewModel(
    val notificationsUseCase: RepositoryHolderX,
    private val uiDispatcher: CoroutineDispatcher,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Holds a default ToolbarState from construction, so collectors always have a value.
     */
    val uiState = MutableStateFlow(ToolbarState())

    init {
        // Launched from init, so loading runs once per view model instance.
        launch { loadNotifications() }
    }
}
