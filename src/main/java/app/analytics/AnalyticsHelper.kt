package app.analytics

import br.com.quavofen.newwizme.app.container.AppContainer

/**
 * Sends one analytics event with its properties through the app's analytics client; nothing is sent
 * while the client is not set up.
 */
object AnalyticsHelper {
    fun logAction(action: String, action_details: Map<String, String>) {
        AppContainer.analytics?.track<Map<String, String>>(action, action_details)
    }
}
