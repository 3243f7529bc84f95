package toolbar

import achievements.ui.ModalTransitionHelper
import app.home.navigation.NotificationRouteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Classe responsável por lidar com cliques em notificações dentro do modal.
// Combina animação de fechamento e execução da ação original.
class NotificationClickHandler(
    private val scope: CoroutineScope,
    private val helper: ModalTransitionHelper,
    private val onNotificationClick: (NotificationRouteData) -> Unit
) : (NotificationRouteData) -> Unit {

    /**
     * Returns at once. The click is forwarded only after the close and the delay finish.
     */
    override fun invoke(notification: NotificationRouteData) {
        // In the toolbar this scope comes from rememberCoroutineScope, so leaving composition
        // cancels the job and the click may never be forwarded.
        scope.launch { // Executa de forma assíncrona
            delayedClick(
                helper = helper,
                onNotificationClick = onNotificationClick,
                notification = notification
            )
        }
    }
}
