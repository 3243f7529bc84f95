// Stand-in backend for the app's services, for tests and the start command: Notifications routes (NotificationsService) under /not/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun registerNotRoutes(router: Router, state: StubState) {

    // NotificationsResponse: {"data": [{"id", "title", "subtitle", "profileId", "content", "icon", "launchUrl",
    // "publishDate", "readDate", "seenDate", "type", "payload"}]}, the profile's notifications, newest first.
    router.get("/not/notifications") { req ->
        val profileId = state.profileId(req.currentUser())
        val list = JsonArray()
        mine(state, profileId).sortedByDescending { it.str("publishDate") }.forEach { list.add(it.deepCopy()) }
        ok(data(list))
    }

    // MarkAllNotificationAsRequest {"markAll": true}: every unread notification of the profile gets a "readDate"
    // (and a "seenDate" when it had none). "markAll": false changes nothing. No body.
    router.patch("/not/notifications/markAsRead") { req ->
        val profileId = state.profileId(req.currentUser())
        if (markAll(req)) {
            val now = state.timestamp()
            mine(state, profileId).filter { isUnset(it, "readDate") }.forEach { markRead(it, now) }
        }
        ok(null)
    }

    // MarkAllNotificationAsRequest {"markAll": true}: every unseen notification of the profile gets a "seenDate". No body.
    router.patch("/not/notifications/markAsSeen") { req ->
        val profileId = state.profileId(req.currentUser())
        if (markAll(req)) {
            val now = state.timestamp()
            mine(state, profileId).filter { isUnset(it, "seenDate") }.forEach { it.addProperty("seenDate", now) }
        }
        ok(null)
    }

    // MarkNotificationAsReadRequest {"id"}: that notification of the profile is read; 404 for an id that is not
    // one of the profile's. A notification read before keeps its first "readDate". No body.
    router.patch("/not/notifications/markasread") { req ->
        val profileId = state.profileId(req.currentUser())
        val id = req.json().str("id")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "id is required", "id")
        val notification = mine(state, profileId).firstOrNull { it.str("id") == id }
            ?: throw HttpError(404, "Notification $id not found", "id")
        if (isUnset(notification, "readDate")) markRead(notification, state.timestamp())
        ok(null)
    }
}

private fun mine(state: StubState, profileId: String): List<JsonObject> =
    state.notifications.map { it as JsonObject }.filter { it.str("profileId") == profileId }

private fun markAll(req: Request): Boolean {
    val value = req.json().get("markAll")
    if (value == null || !value.isJsonPrimitive || !value.asJsonPrimitive.isBoolean) {
        throw HttpError(400, "markAll must be true or false", "markAll")
    }
    return value.asBoolean
}

private fun isUnset(notification: JsonObject, field: String) = notification.str(field).isNullOrEmpty()

private fun markRead(notification: JsonObject, now: String) {
    notification.addProperty("readDate", now)
    if (isUnset(notification, "seenDate")) notification.addProperty("seenDate", now)
}
