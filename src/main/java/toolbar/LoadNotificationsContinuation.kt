/*
 * Collects notifications from the view model's repository and publishes the unseen count as
 * toolbar state.
 */
package toolbar

import br.com.quavofen.newwizme.app.ui.common.components.toolbar.ToolbarViewModel

suspend fun ToolbarViewModel.loadNotifications() {
    try {
        notificationsUseCase.repository.getNotifications().collect { notifications ->
            val unseenCount = notifications.count { it.unseen }
            uiState.value = ToolbarState(unseenCount)
        }
    } catch (e: Exception) {
        // Any exception, even after earlier emissions, ends collection and publishes zero.
        uiState.value = ToolbarState(0)
    }
}
