// Stand-in backend for the app's services, for tests and the start command: Gamification routes (GamificationService) under /gam/.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** The badges an avatar's redeem spends, as the app takes them from the student's balance. */
const val REDEEM_COST = 4

fun registerGamRoutes(router: Router, state: StubState) {

    // UnlockedAvatarsResponse: {"data": [{"id", "avatarId", "category"}]}, the profile's redeemed avatars.
    router.get("/gam/achievements/avatars") { req ->
        val profileId = state.profileId(req.currentUser())
        val list = JsonArray()
        state.unlockedAvatars.map { it as JsonObject }.filter { it.str("profileId") == profileId }.forEach { unlocked ->
            list.add(JsonObject().apply {
                addProperty("id", unlocked.str("id"))
                addProperty("avatarId", unlocked.str("avatarId"))
                addProperty("category", unlocked.str("category"))
            })
        }
        ok(data(list))
    }

    // MarkAchievementsRequest {"profileAchievementIds": [id]}: the profile's achievements become seen (BFF
    // achievements/unseen stops listing them); an id that is not the profile's gives 404. No body.
    router.put("/gam/achievements/seen") { req ->
        val profileId = state.profileId(req.currentUser())
        val ids = req.json().get("profileAchievementIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
            ?: throw HttpError(400, "profileAchievementIds is required", "profileAchievementIds")
        val mine = state.profileAchievements.map { it as JsonObject }.filter { it.str("profileId") == profileId }
        val found = ids.map { id -> mine.firstOrNull { it.str("id") == id } ?: throw HttpError(404, "Achievement $id not found", "profileAchievementIds") }
        found.forEach { it.addProperty("seen", true) }
        ok(null)
    }

    // OverallBadgesResponse: {"data": {"totalEarnedBadges", "remainingBadges", "profileEarnedBadges",
    // "courseEarnedBadges"}}: the profile's earned badges; "remainingBadges" is what it has left to spend, the
    // badges earned in the course less REDEEM_COST for each avatar it redeemed. 404 for an unknown course.
    router.get("/gam/courses/{courseId}/badges/overall") { req ->
        val profileId = state.profileId(req.currentUser())
        val courseId = req.params.getValue("courseId")
        state.resourceOr404(courseId)
        val earned = state.profileAchievements.map { it as JsonObject }.filter { it.str("profileId") == profileId }
        val earnedInCourse = earned.filter { it.str("courseId") == courseId }.map { it.str("badgeId") }.distinct()
        // Every badge anyone earned in the course, the profile's included.
        val everyone = state.profileAchievements.map { it as JsonObject }.filter { it.str("courseId") == courseId }
        ok(data(JsonObject().apply {
            addProperty("totalEarnedBadges", everyone.size)
            addProperty("remainingBadges", earnedInCourse.size - REDEEM_COST * state.unlockedAvatars.count { (it as JsonObject).str("profileId") == profileId })
            addProperty("profileEarnedBadges", earned.size)
            addProperty("courseEarnedBadges", earnedInCourse.size)
        }))
    }

    // UnlockRedeemableRequest {"avatarId"} (a catalog asset id) on achievements/redeem/avatars: the avatar joins the profile's unlocked
    // avatars. Unknown redeemables or avatars give 404, an avatar already unlocked 409. No body.
    router.post("/gam/achievements/redeem/{redeemable}") { req ->
        val profileId = state.profileId(req.currentUser())
        val redeemable = req.params.getValue("redeemable")
        if (redeemable != "avatars") throw HttpError(404, "Nothing to redeem as $redeemable", "redeemable")
        val avatarId = req.json().str("avatarId")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "avatarId is required", "avatarId")
        state.avatarAsset(avatarId) ?: throw HttpError(404, "Avatar $avatarId not found", "avatarId")
        if (state.unlockedAvatars.any { (it as JsonObject).str("profileId") == profileId && it.str("avatarId") == avatarId }) {
            throw HttpError(409, "Avatar $avatarId is already unlocked", "avatarId")
        }
        state.unlockedAvatars.add(JsonObject().apply {
            addProperty("id", state.newId("unlocked"))
            addProperty("profileId", profileId)
            addProperty("avatarId", avatarId)
            addProperty("category", redeemable)
        })
        ok(null)
    }
}
