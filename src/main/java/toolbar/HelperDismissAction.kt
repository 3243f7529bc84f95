package toolbar

import achievements.ui.ModalTransitionHelper

// Ação que fecha o modal com animação, repassada à tela de notificações.
class HelperDismissAction(
    private val helper: ModalTransitionHelper
) : () -> Unit {
    /**
     * Closes through the helper so the modal's exit animation plays.
     */
    override fun invoke() {
        helper.triggerAnimatedClose()
    }
}
