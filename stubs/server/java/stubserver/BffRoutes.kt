// Stand-in backend for the app's services, for tests and the start command: BFF routes (BFFService) under /bff/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** The profile fields the app's profile mapper reads (school is built from "schoolId"). */
val PROFILE_FIELDS = listOf(
    "id", "firstName", "lastName", "address", "phone", "avatar", "city", "state", "country",
    "latitude", "longitude", "language", "theme", "currentCourse", "dyslexia", "onboardingStatus",
    "onboardingCompletedDate", "birthday",
)

fun registerBffRoutes(router: Router, state: StubState) {

    // ProfileResponse: {"data": [profile]} for the token's user, {"data": []} when there is none.
    router.get("/bff/profiles") { req ->
        val user = req.currentUser()
        val list = JsonArray()
        if (user.profile != null) list.add(profileJson(state, user))
        ok(data(list))
    }

    // Body: any map of user/profile fields, e.g. {"language": "en"}, {"theme": ..., "dyslexia": ...},
    // {"onboardingStatus": "step-3", "birthday": ..., "latitude": ...}. Keys match the profile's
    // names in any case ("firstname" -> firstName); "email", "name" and "username" change the
    // user; "schoolId" or "school" (an id) picks a school; anything else is kept on the profile.
    // Answers {"data": user fields + "profile"}.
    router.put("/bff/users") { req ->
        val user = req.currentUser()
        // Changes are collected first and saved only when the whole body was accepted.
        val profile = (user.profile ?: state.newProfile()).deepCopy()
        var email = user.email
        var name = user.name
        var username = user.username
        for ((key, value) in req.json().entrySet()) {
            when (key) {
                "id", "password" -> Unit // not changed through this call
                "email" -> {
                    email = value.stringOrNull()?.trim()?.takeIf { it.isNotEmpty() }
                        ?: throw HttpError(400, "email must not be empty", "email")
                    val other = state.userByLogin(email)
                    if (other != null && other !== user) throw HttpError(409, "Email already in use", "email")
                }
                "name" -> name = value.stringOrNull().orEmpty()
                "username" -> username = value.stringOrNull().orEmpty()
                "schoolId", "school" -> {
                    val id = value.stringOrNull()
                    if (id.isNullOrEmpty()) {
                        profile.remove("schoolId")
                    } else {
                        state.schoolForProfile(id) ?: throw HttpError(400, "Unknown school $id", key)
                        profile.addProperty("schoolId", id)
                    }
                }
                else -> {
                    val field = PROFILE_FIELDS.firstOrNull { it.equals(key, ignoreCase = true) } ?: key
                    val stored = coerce(field, value)
                    if (stored == null) profile.remove(field) else profile.add(field, stored)
                }
            }
        }
        if (profile.str("onboardingStatus") == "completed" && profile.str("onboardingCompletedDate").isNullOrEmpty()) {
            profile.addProperty("onboardingCompletedDate", state.today())
        }
        user.email = email
        user.name = name
        user.username = username
        user.profile = profile
        ok(data(userFields(user).apply {
            add("profile", profileJson(state, user))
        }))
    }
}

/** The stored profile as the app reads it: "schoolId" replaced by the school object. */
fun profileJson(state: StubState, user: StubUser): JsonObject {
    val out = user.profile?.deepCopy() ?: JsonObject()
    val schoolId = out.str("schoolId")
    out.remove("schoolId")
    if (schoolId != null) state.schoolForProfile(schoolId)?.let { out.add("school", it) }
    return out
}

/** Keeps numbers and booleans typed as the profile model has them; null means "clear the field". */
private fun coerce(field: String, value: JsonElement): JsonElement? {
    if (value.isJsonNull) return null
    return when (field) {
        "latitude", "longitude" -> {
            val number = value.stringOrNull()?.trim()?.toDoubleOrNull()
                ?: if (value.stringOrNull().isNullOrBlank()) return null
                else throw HttpError(400, "$field must be a number", field)
            JsonPrimitive(number)
        }
        "dyslexia" -> when (value.stringOrNull()?.lowercase()) {
            "true" -> JsonPrimitive(true)
            "false" -> JsonPrimitive(false)
            else -> throw HttpError(400, "dyslexia must be true or false", field)
        }
        else -> value
    }
}

private fun JsonElement.stringOrNull(): String? = if (isJsonPrimitive) asString else null
