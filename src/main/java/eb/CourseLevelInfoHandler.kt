/*
 * Wraps a string callback so that each call first records a "button_clicked" analytics event for
 * the course level info button, then passes the same string on to the wrapped callback.
 */
package eb

import br.com.quavofen.newwizme.app.container.AppContainer

class CourseLevelInfoHandler(
    private val onClick: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val properties = mapOf(
            "button_id" to "course_level_info",
            "category" to "progress_page_actions",
        )
        // Adds the current user and profile ids to the event when they are known
        val userId = AppContainer.sessionManager?.fetchUserId()
        val profileId = AppContainer.sessionManager?.fetchProfileId()
        val eventProperties = properties.toMutableMap()
        if (userId != null) {
            eventProperties["user_id"] = userId
        }
        if (profileId != null) {
            eventProperties["profile_id"] = profileId
        }
        // When analytics is null the event is skipped, but onClick still runs.
        AppContainer.analytics?.track<Map<String, String>>("button_clicked", eventProperties)
        onClick(it)
    }
}
