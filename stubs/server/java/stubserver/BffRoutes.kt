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
    // user; "schoolId" or "school" (an id) picks a school; "avatar" as a catalog asset id stores its url; anything else is kept on the profile.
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
                // The avatars screen sends a catalog asset id; the profile keeps the asset's url, as onboarding sends it.
                "avatar" -> profile.addProperty("avatar", value.stringOrNull()?.let { state.avatarAsset(it)?.str("url") ?: it })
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

    // LearningResourcesResponse: {"data": [RemoteLearningResource]}, the courses the profile is enrolled in, each
    // with its units as "descendants"; {"data": []} without a profile or enrollment.
    router.get("/bff/profiles/courses") { req ->
        val profileId = req.currentUser().profile?.str("id")
        val list = JsonArray()
        state.enrollments.get(profileId ?: "")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { id ->
            state.findResource(id.asString)?.let { (course, ancestors) -> list.add(resourceJson(state, course, ancestors)) }
        }
        ok(data(list))
    }

    // DiagnosisResultResponse: {"data": {"isComplete", "pre": [{"name", "description", "status"}], "post": [...]}}: each
    // question of the course's diagnosis_pre and diagnosis_post sections with the student's latest answer
    // ("success" when right, "fail" when not, null before answering); isComplete once both are finished.
    router.get("/bff/courses/{courseId}/diagnosis-results") { req ->
        val user = req.currentUser()
        val (course, _) = state.resourceOr404(req.params.getValue("courseId"))
        val sections = state.descendants(course)
        fun results(type: String): Pair<JsonArray, Boolean> {
            val list = JsonArray()
            val found = sections.filter { it.str("learningResourceType") == type }
            for (section in found) {
                val latest = state.latestAnswers(user.id, section.str("id")!!).associateBy { it.str("slideId") }
                state.slides(section).sortedBy { it.int("position") ?: 0 }.forEach { slide ->
                    val exercise = slide.getAsJsonObject("exercise") ?: JsonObject()
                    list.add(JsonObject().apply {
                        addProperty("name", exercise.str("instructions") ?: exercise.str("title"))
                        addProperty("description", exercise.list("choices").firstOrNull { it.bool("correct") == true }?.str("name")
                            ?: exercise.str("title"))
                        val status = latest[slide.str("id")]?.str("status")
                        addProperty("status", status?.let { if (it == "correct" || it == "completed") "success" else "fail" })
                    })
                }
            }
            return list to (found.isNotEmpty() && found.all { state.isFinished(user.id, it) })
        }
        val (pre, preDone) = results("diagnosis_pre")
        val (post, postDone) = results("diagnosis_post")
        ok(data(JsonObject().apply {
            addProperty("isComplete", preDone && postDone)
            add("pre", pre)
            add("post", post)
        }))
    }

    // CourseInteractionsDataResponse: {"data": {"currentPath": [unit, lesson, section]}}, each a
    // CourseInteractionsResponse {"id", "name", "category", "learningResourceType", "progress", "descendants",
    // "assets", "bookType"}: where the student last answered, else the course's first unit, lesson and section.
    // The unit's "descendants" are the sections of that lesson still to finish, a lesson's its unfinished children.
    router.get("/bff/courses/{courseId}/users/interactions") { req ->
        val user = req.currentUser()
        val (course, _) = state.resourceOr404(req.params.getValue("courseId"))
        var path = state.lastSeenPath(user.id, course.str("id")!!)
        if (path.isEmpty()) {
            val first = mutableListOf<JsonObject>()
            var node = course
            while (true) {
                node = state.children(node).minByOrNull { it.int("order") ?: 0 } ?: break
                first += node
            }
            path = first
        }
        val list = JsonArray()
        path.forEachIndexed { i, resource ->
            val todo = when {
                state.isSection(resource) -> emptyList()
                resource.str("learningResourceType") == "unit" && i + 1 < path.size ->
                    state.children(path[i + 1]).filter { !state.isFinished(user.id, it) }
                else -> state.children(resource).filter { !state.isFinished(user.id, it) }
            }
            list.add(JsonObject().apply {
                addProperty("id", resource.str("id"))
                addProperty("name", resource.str("name"))
                addProperty("category", resource.str("category") ?: "")
                addProperty("learningResourceType", resource.str("learningResourceType"))
                add("progress", state.progressJson(user.id, resource))
                add("descendants", JsonArray().apply { todo.sortedBy { it.int("order") ?: 0 }.forEach { add(minified(it)) } })
                add("assets", resource.get("assets")?.deepCopy() ?: JsonArray())
                resource.str("bookType")?.let { addProperty("bookType", it) }
            })
        }
        ok(data(JsonObject().apply { add("currentPath", list) }))
    }

    // AchievementsExerciseResponse: {"data": [{"id", "name", "category", "description", "levelCompleted", "maxLevel",
    // "learningResourceName", "profileAchievementList"}]}: per category, the profile's unseen badges of the course,
    // with the ids GAM achievements/seen takes in "profileAchievementList".
    router.get("/bff/courses/{courseId}/achievements/unseen") { req ->
        val profileId = state.profileId(req.currentUser())
        val courseId = req.params.getValue("courseId")
        state.resourceOr404(courseId)
        val unseen = state.profileAchievements.map { it as JsonObject }
            .filter { it.str("profileId") == profileId && it.str("courseId") == courseId && it.bool("seen") != true }
        val list = JsonArray()
        unseen.groupBy { badgeOf(state, it)?.str("category") }.forEach { (category, achievements) ->
            val badge = achievements.mapNotNull { badgeOf(state, it) }.maxByOrNull { it.int("level") ?: 0 } ?: return@forEach
            list.add(JsonObject().apply {
                addProperty("id", badge.str("id"))
                addProperty("name", badge.str("name"))
                addProperty("category", category)
                addProperty("description", badge.str("description"))
                addProperty("levelCompleted", badge.int("level") ?: 1)
                addProperty("maxLevel", badge.int("maxLevel") ?: 1)
                addProperty("learningResourceName", badge.str("learningResourceId")?.let { state.findResource(it)?.first?.str("name") } ?: "")
                add("profileAchievementList", JsonArray().apply { achievements.forEach { add(it.str("id")) } })
            })
        }
        ok(data(list))
    }

    // AchievementsBadgesDataResponse: {"data": {"achievements": {"stand_out_student" | "achiever_of_the_class" |
    // "ace_of_initiative" | "super_speaker" | "stellar_listener" | "register": {"badgesTotal", "badgesObtained",
    // "scoreTotal", "scoreObtained", "category", "badges": {badge id: {"name", "description", "scoreTotal",
    // "scoreObtained", "accomplished"}}}}, "badgesObtained"}} of the course's catalog; only type "badges" exists.
    router.get("/bff/courses/{courseId}/profile-achievements/{type}") { req ->
        val profileId = state.profileId(req.currentUser())
        val courseId = req.params.getValue("courseId")
        state.resourceOr404(courseId)
        val type = req.params.getValue("type")
        if (type != "badges") throw HttpError(404, "Unknown achievement type $type", "type")
        val earned = state.profileAchievements.map { it as JsonObject }
            .filter { it.str("profileId") == profileId && it.str("courseId") == courseId }.mapNotNull { it.str("badgeId") }.toSet()
        val achievements = JsonObject()
        state.badges.map { it as JsonObject }.filter { it.str("courseId") == courseId }.groupBy { it.str("category") ?: "" }
            .forEach { (category, badges) ->
                val obtained = badges.filter { it.str("id") in earned }
                achievements.add(category, JsonObject().apply {
                    addProperty("badgesTotal", badges.size)
                    addProperty("badgesObtained", obtained.size)
                    addProperty("scoreTotal", badges.sumOf { it.int("scoreTotal") ?: 0 })
                    addProperty("scoreObtained", obtained.sumOf { it.int("scoreTotal") ?: 0 })
                    addProperty("category", category)
                    add("badges", JsonObject().apply {
                        badges.sortedBy { it.int("level") ?: 0 }.forEach { badge ->
                            val accomplished = badge.str("id") in earned
                            add(badge.str("id"), JsonObject().apply {
                                addProperty("name", badge.str("name"))
                                addProperty("description", badge.str("description"))
                                addProperty("scoreTotal", badge.int("scoreTotal") ?: 0)
                                addProperty("scoreObtained", if (accomplished) badge.int("scoreTotal") ?: 0 else 0)
                                addProperty("accomplished", accomplished)
                            })
                        }
                    })
                })
            }
        ok(data(JsonObject().apply {
            add("achievements", achievements)
            addProperty("badgesObtained", earned.size)
        }))
    }
}

/** The catalog badge of an earned achievement. */
private fun badgeOf(state: StubState, achievement: JsonObject): JsonObject? =
    state.badges.map { it as JsonObject }.firstOrNull { it.str("id") == achievement.str("badgeId") }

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
