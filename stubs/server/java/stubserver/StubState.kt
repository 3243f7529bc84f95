// Stand-in backend for the app's services, for tests and the start command: the in-memory data the handlers read and change.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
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

    private fun issueAccessToken(userId: String, refreshToken: String): AccessToken {
        val access = AccessToken(UUID.randomUUID().toString(), userId, refreshToken, now() + accessTokenTtlSeconds * 1000L)
        accessTokens[access.token] = access
        return access
    }

    private fun now() = System.currentTimeMillis()

    companion object {
        const val SEED = "/stubserver/seed.json"

        fun fromSeed(): StubState = StubState().apply { reset() }

        fun readSeed(): String =
            (StubState::class.java.getResourceAsStream(SEED) ?: throw IllegalStateException("$SEED not on the class path"))
                .use { it.readBytes().toString(Charsets.UTF_8) }
    }
}

fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

fun JsonObject.array(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.deepCopy() ?: JsonArray()
