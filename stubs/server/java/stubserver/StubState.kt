// Stand-in backend for the app's services, for tests and the start command: the in-memory data the handlers read and change.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class StubUser(
    val id: String,
    var email: String,
    var password: String,
    var name: String,
    var username: String,
    var subscriptionType: String,
    var verifiedEmail: Boolean,
    var acceptedTermsAndConditions: Boolean,
    var gamificationTutorialSeenAt: Boolean,
    var userRole: String,
    /** Stored profile fields as the BFF sends them, plus "schoolId"; null when the user has none yet. */
    var profile: JsonObject?,
    /** IAM users/contact: whether the user asked to be contacted. */
    var allowContact: Boolean = false,
)

class AccessToken(val token: String, val userId: String, val refreshToken: String, var expiresAt: Long)

class RefreshToken(val token: String, val userId: String, var expiresAt: Long)

/**
 * Everything the server knows. Handlers run one at a time while holding this object's lock, and
 * the public methods below take the same lock, so tests may call them while the server runs.
 * Collections a later endpoint needs (courses, goals, ...) are kept as the seed's JSON.
 */
class StubState {
    val users = mutableListOf<StubUser>()
    val accessTokens = mutableMapOf<String, AccessToken>()
    val refreshTokens = mutableMapOf<String, RefreshToken>()

    /** IAM maintenance-status. */
    @Volatile var maintenance = false
    @Volatile var maintenanceMessage = ""

    /** IAM configurations "android-version"; the app forces an update when this is above its own 1.0.24. */
    @Volatile var androidVersion = "1.0.0"

    @Volatile var accessTokenTtlSeconds = 3600
    @Volatile var refreshTokenTtlSeconds = 30 * 24 * 3600

    var courses = JsonArray()
    var goals = JsonObject()
    var notifications = JsonArray()
    var badges = JsonArray()
    var avatars = JsonArray()
    var schools = JsonArray()
    var states = JsonArray()
    var battles = JsonArray()

    /** CMS onboarding question groups; PT answers by profile id. */
    var onboardingQuestions = JsonArray()
    val onboardingAnswers = mutableMapOf<String, JsonArray>()

    /** Course ids of each profile (BFF profiles/courses). */
    var enrollments = JsonObject()

    /** When the course content was opened to the students (every progress's "unlockedAt"). */
    var contentUnlockedAt = "2024-03-01T00:00:00.000Z"

    /**
     * PT slide answers, oldest first: {"id", "userId", "learningResourceId", "slideId", "status",
     * "attempt", "answers": [{"id", "choiceId", "status", "content", "assetUrl"}], "answeredAt"}.
     */
    val slideAnswers = mutableListOf<JsonObject>()

    /** Earned badges: {"id", "profileId", "badgeId", "courseId", "seen", "earnedAt"}; the catalog is [badges]. */
    var profileAchievements = JsonArray()

    /** GAM redeemed avatars: {"id", "profileId", "avatarId", "category"}; "avatarId" is an asset id of [avatars] (the app's option id). */
    var unlockedAvatars = JsonArray()

    /** Minutes studied per day: {"profileId", "date": "yyyy-MM-dd", "minutes"}. */
    var studyTimes = JsonArray()

    /** LRX games ({"id", "courseId", "unitId", "name", "learningResourceId"}): a game's id is its battle section's id, as the app uses one id for both; the matches are [battles]. */
    var games = JsonArray()

    /** UT survey answers and uploads ({"url", "location", "fileName", "size"}); ORA performance uploads. */
    val surveys = mutableListOf<JsonObject>()
    val uploads = mutableListOf<JsonObject>()
    val performances = mutableListOf<JsonObject>()

    /** Outside services: Google Places places, YouTube playlists, Spotify playlists and issued tokens. */
    var places = JsonArray()
    var youtubePlaylists = JsonArray()
    var spotifyPlaylists = JsonArray()
    val spotifyTokens = mutableSetOf<String>()

    /** "kind:address" of every email the server would have sent, oldest first. */
    val sentEmails = mutableListOf<String>()

    /** "METHOD /path" of every request received, oldest first. */
    val requestLog = mutableListOf<String>()

    @Synchronized
    fun reset() {
        load(JsonParser.parseString(readSeed()).asJsonObject)
    }

    @Synchronized
    fun load(seed: JsonObject) {
        users.clear()
        accessTokens.clear()
        refreshTokens.clear()
        requestLog.clear()
        sentEmails.clear()
        val config = seed.getAsJsonObject("configuration") ?: JsonObject()
        androidVersion = config.str("android-version") ?: "1.0.0"
        val maint = seed.getAsJsonObject("maintenance") ?: JsonObject()
        maintenance = maint.get("status")?.asBoolean ?: false
        maintenanceMessage = maint.str("message") ?: ""
        for (element in seed.array("users")) {
            val u = element.asJsonObject
            users += StubUser(
                id = u.str("id") ?: UUID.randomUUID().toString(),
                email = u.str("email") ?: "",
                password = u.str("password") ?: "",
                name = u.str("name") ?: "",
                username = u.str("username") ?: "",
                subscriptionType = u.str("subscriptionType") ?: "freemium",
                verifiedEmail = u.get("verifiedEmail")?.asBoolean ?: false,
                acceptedTermsAndConditions = u.get("acceptedTermsAndConditions")?.asBoolean ?: false,
                gamificationTutorialSeenAt = u.get("gamificationTutorialSeenAt")?.asBoolean ?: false,
                userRole = u.str("userRole") ?: "default",
                profile = u.get("profile")?.takeIf { it.isJsonObject }?.asJsonObject?.deepCopy(),
            )
        }
        courses = seed.array("courses")
        goals = seed.getAsJsonObject("goals")?.deepCopy() ?: JsonObject()
        notifications = seed.array("notifications")
        badges = seed.array("badges")
        avatars = seed.array("avatars")
        schools = seed.array("schools")
        states = seed.array("states")
        battles = seed.array("battles")
        onboardingQuestions = seed.array("onboardingQuestions")
        onboardingAnswers.clear()
        seed.getAsJsonObject("onboardingAnswers")?.entrySet()?.forEach { (k, v) -> onboardingAnswers[k] = v.asJsonArray.deepCopy() }
        enrollments = seed.getAsJsonObject("enrollments")?.deepCopy() ?: JsonObject()
        contentUnlockedAt = seed.str("contentUnlockedAt") ?: "2024-03-01T00:00:00.000Z"
        slideAnswers.clear()
        seed.array("slideAnswers").forEach { slideAnswers += it.asJsonObject }
        profileAchievements = seed.array("profileAchievements")
        unlockedAvatars = seed.array("unlockedAvatars")
        // "daysAgo" entries are dated relative to today, so the current week always has study time.
        studyTimes = seed.array("studyTimes").onEach { entry ->
            val time = entry.asJsonObject
            time.int("daysAgo")?.let { time.addProperty("date", LocalDate.now().minusDays(it.toLong()).toString()) }
            time.remove("daysAgo")
        }
        games = seed.array("games")
        surveys.clear()
        uploads.clear()
        performances.clear()
        places = seed.array("places")
        youtubePlaylists = seed.array("youtubePlaylists")
        spotifyPlaylists = seed.array("spotifyPlaylists")
        spotifyTokens.clear()
    }

    @Synchronized
    fun log(line: String) {
        requestLog += line
    }

    @Synchronized
    fun userById(id: String): StubUser? = users.firstOrNull { it.id == id }

    /** By email (any case) or by username, the two things the app's "username" field may hold. */
    @Synchronized
    fun userByLogin(login: String): StubUser? =
        users.firstOrNull { it.email.equals(login.trim(), ignoreCase = true) }
            ?: users.firstOrNull { it.username.isNotEmpty() && it.username == login.trim() }

    /** A new freemium student account without a profile, as sign-up creates it. */
    @Synchronized
    fun addUser(email: String, password: String, acceptedTerms: Boolean): StubUser =
        StubUser(UUID.randomUUID().toString(), email, password, "", "", "freemium", false, acceptedTerms, false,
            "default", null).also { users += it }

    /** A new access + refresh token pair for [user], as a sign-in gives. */
    @Synchronized
    fun issueTokens(user: StubUser): AccessToken {
        val refresh = RefreshToken(UUID.randomUUID().toString(), user.id, now() + refreshTokenTtlSeconds * 1000L)
        refreshTokens[refresh.token] = refresh
        return issueAccessToken(user.id, refresh.token)
    }

    /** Test hook: tokens for the seed user with this email, e.g. to put a session in place before launch. */
    @Synchronized
    fun signIn(email: String): AccessToken =
        issueTokens(userByLogin(email) ?: throw IllegalArgumentException("No user $email"))

    /** A new access token for a known, unexpired refresh token; null otherwise. */
    @Synchronized
    fun refresh(refreshToken: String): AccessToken? {
        val refresh = refreshTokens[refreshToken] ?: return null
        if (refresh.expiresAt <= now() || userById(refresh.userId) == null) return null
        return issueAccessToken(refresh.userId, refresh.token)
    }

    /** The session of a known, unexpired access token; null otherwise. */
    @Synchronized
    fun session(accessToken: String): AccessToken? =
        accessTokens[accessToken]?.takeIf { it.expiresAt > now() && userById(it.userId) != null }

    /** Test hook: every access token issued so far stops working (they stay known, so refresh is the way out). */
    @Synchronized
    fun expireAccessTokens() {
        val past = now() - 1
        accessTokens.values.forEach { it.expiresAt = past }
    }

    /** Test hook: every refresh token issued so far stops working, so the next refresh is refused. */
    @Synchronized
    fun expireRefreshTokens() {
        val past = now() - 1
        refreshTokens.values.forEach { it.expiresAt = past }
    }

    fun secondsLeft(expiresAt: Long): Int = ((expiresAt - now()) / 1000).coerceAtLeast(0).toInt()

    /** The school with this id, in the flat shape the profile's "school" has (domain School). */
    @Synchronized
    fun schoolForProfile(id: String): JsonObject? {
        val school = schools.firstOrNull { it.asJsonObject.str("id") == id }?.asJsonObject ?: return null
        val coordinates = school.getAsJsonObject("coordinates") ?: JsonObject()
        return JsonObject().apply {
            addProperty("id", id)
            addProperty("imageUrl", school.str("imageUrl") ?: "")
            addProperty("name", school.str("name") ?: "")
            addProperty("address", school.str("address") ?: "")
            addProperty("telephone", school.str("telephone") ?: "")
            addProperty("email", school.str("email") ?: "")
            addProperty("latitude", coordinates.get("latitude")?.asDouble ?: 0.0)
            addProperty("longitude", coordinates.get("longitude")?.asDouble ?: 0.0)
        }
    }

    /** A profile for a user who has none yet: a new id, onboarding not started. */
    fun newProfile(): JsonObject = JsonObject().apply {
        addProperty("id", UUID.randomUUID().toString())
        addProperty("onboardingStatus", "")
    }

    fun today(): String = LocalDate.now().toString()

    /** Now as the app's servers write dates: "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". */
    fun timestamp(): String = TIMESTAMP.format(Instant.now())

    fun newId(prefix: String): String = "$prefix-${UUID.randomUUID()}"

    // ---- Course content (CMS tree, shared by CMS, PT, BFF, UT and LRX) ----

    /** The learning resource with this id in any course, and its ancestors, course first; null when unknown. */
    @Synchronized
    fun findResource(id: String): Pair<JsonObject, List<JsonObject>>? {
        fun walk(node: JsonObject, path: List<JsonObject>): Pair<JsonObject, List<JsonObject>>? {
            if (node.str("id") == id) return node to path
            for (child in children(node)) walk(child, path + node)?.let { return it }
            return null
        }
        for (course in courses) walk(course.asJsonObject, emptyList())?.let { return it }
        return null
    }

    /** The resource, or 404. */
    fun resourceOr404(id: String): Pair<JsonObject, List<JsonObject>> =
        findResource(id) ?: throw HttpError(404, "Learning resource $id not found", "id")

    fun children(node: JsonObject): List<JsonObject> = node.list("learningResources")

    fun slides(node: JsonObject): List<JsonObject> = node.list("slides")

    /** Every resource under [node], depth-first, not [node] itself. */
    fun descendants(node: JsonObject): List<JsonObject> = children(node).flatMap { listOf(it) + descendants(it) }

    /** A section is a resource that holds slides rather than child resources. */
    fun isSection(node: JsonObject): Boolean = node.has("slides")

    /** The user's latest answer of each slide of this section, optionally of one attempt only. */
    @Synchronized
    fun latestAnswers(userId: String, sectionId: String, attempt: Int? = null): List<JsonObject> =
        slideAnswers.filter {
            it.str("userId") == userId && it.str("learningResourceId") == sectionId &&
                (attempt == null || (it.get("attempt")?.asInt ?: 0) == attempt)
        }.associateBy { it.str("slideId") }.values.toList()

    /** LearningResourceProgress of [node] for [userId], worked out from the saved slide answers. */
    @Synchronized
    fun progressJson(userId: String, node: JsonObject): JsonObject {
        val sections = if (isSection(node)) listOf(node) else descendants(node).filter { isSection(it) }
        val answers = slideAnswers.filter { a -> a.str("userId") == userId && sections.any { it.str("id") == a.str("learningResourceId") } }
        val (childrenCount, completed) = if (isSection(node)) {
            val done = latestAnswers(userId, node.str("id")!!).count { it.str("status") in ANSWERED }
            slides(node).size to done
        } else {
            children(node).size to children(node).count { isFinished(userId, it) }
        }
        val id = node.str("id")!!
        return JsonObject().apply {
            addProperty("id", "progress-$userId-$id")
            addProperty("attempt", answers.maxOfOrNull { it.get("attempt")?.asInt ?: 0 } ?: 0)
            addProperty("learningResourceId", id)
            addProperty("completedChildrenCount", completed)
            addProperty("childrenCount", childrenCount)
            addProperty("unlockedAt", contentUnlockedAt)
            add("startedAt", answers.minOfOrNull { it.str("answeredAt")!! }?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE)
            add("finishedAt", if (childrenCount > 0 && completed >= childrenCount) JsonPrimitive(answers.maxOf { it.str("answeredAt")!! }) else JsonNull.INSTANCE)
        }
    }

    @Synchronized
    fun isFinished(userId: String, node: JsonObject): Boolean {
        val p = progressJson(userId, node)
        return !p.get("finishedAt").isJsonNull
    }

    /** The course, unit, lesson and section of the user's latest slide answer inside [courseId]; empty when none. */
    @Synchronized
    fun lastSeenPath(userId: String, courseId: String): List<JsonObject> {
        for (answer in slideAnswers.asReversed()) {
            if (answer.str("userId") != userId) continue
            val (section, ancestors) = findResource(answer.str("learningResourceId")!!) ?: continue
            if (ancestors.firstOrNull()?.str("id") != courseId) continue
            return ancestors.drop(1) + section
        }
        return emptyList()
    }

    /** The profile id of the calling user; 404 when the user has no profile yet. */
    fun profileId(user: StubUser): String =
        user.profile?.str("id") ?: throw HttpError(404, "The user has no profile yet", "profile")

    private fun issueAccessToken(userId: String, refreshToken: String): AccessToken {
        val access = AccessToken(UUID.randomUUID().toString(), userId, refreshToken, now() + accessTokenTtlSeconds * 1000L)
        accessTokens[access.token] = access
        return access
    }

    private fun now() = System.currentTimeMillis()

    companion object {
        /** Slide statuses that count a slide as done. */
        val ANSWERED = setOf("correct", "wrong", "completed", "dont_know")

        private val TIMESTAMP: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        const val SEED = "/stubserver/seed.json"

        fun fromSeed(): StubState = StubState().apply { reset() }

        fun readSeed(): String =
            (StubState::class.java.getResourceAsStream(SEED) ?: throw IllegalStateException("$SEED not on the class path"))
                .use { it.readBytes().toString(Charsets.UTF_8) }
    }
}

/** The catalog asset ({"id", "url"}) of [StubState.avatars] with this id, as the app's avatar options are named. */
fun StubState.avatarAsset(assetId: String): JsonObject? =
    avatars.map { it as JsonObject }.flatMap { it.list("assets") }.firstOrNull { it.str("id") == assetId }

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.array(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.deepCopy() ?: JsonArray()

/** The objects of an array field, not copied (changes go to the stored JSON); empty when missing. */
fun JsonObject.list(key: String): List<JsonObject> =
    get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()

fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean
