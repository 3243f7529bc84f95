package app.home

import br.com.quavofen.newwizme.app.container.AppContainer
import com.segment.analytics.kotlin.core.Analytics

/**
 * Home page click events, with the same properties as the other button_clicked events: the
 * clicked id, its category, and the user and profile ids when they are known.
 */
internal fun Analytics.trackButtonClick(id: String, context: String) {
    track<Map<String, String>>("button_clicked", withSessionIds(mapOf("button_id" to id, "category" to context)))
}

internal fun Analytics.trackCardClick(id: String, context: String) {
    track<Map<String, String>>("card_clicked", withSessionIds(mapOf("card_id" to id, "category" to context)))
}

private fun withSessionIds(properties: Map<String, String>): Map<String, String> {
    val eventProperties = properties.toMutableMap()
    AppContainer.sessionManager?.fetchUserId()?.let { eventProperties["user_id"] = it }
    AppContainer.sessionManager?.fetchProfileId()?.let { eventProperties["profile_id"] = it }
    return eventProperties
}
