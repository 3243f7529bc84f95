package toolbar

import achievements.ui.ModalTransitionHelper
import app.home.navigation.NotificationRouteData
import kotlinx.coroutines.delay

// Função auxiliar que fecha o modal e aguarda antes de repassar o clique na notificação
internal suspend fun delayedClick(
    helper: ModalTransitionHelper,
    onNotificationClick: (NotificationRouteData) -> Unit,
    notification: NotificationRouteData
) {
    helper.triggerAnimatedClose() // Executa o fechamento com animação
    // The 200 ms pause gives the close animation time to run before the callback acts.
    delay(200) // Aguarda 200 ms antes de continuar
    onNotificationClick(notification) // Executa o comportamento original
}
