/*
 * Retrofit suspend endpoints that list unlocked avatars, mark achievements as seen, read a
 * course's overall badge counts and redeem an item. Each returns the raw Response, so callers
 * check the status and body themselves.
 */
package br.com.quavofen.newwizme.app.data.server.gamification

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GamificationService {
    @GET("achievements/avatars")
    suspend fun getUnlockedAvatars(): Response<UnlockedAvatarsResponse>

    @PUT("achievements/seen")
    suspend fun markAchievementsAsSeen(
        @Body
        body: MarkAchievementsRequest,
    ): Response<Unit>

    @GET("courses/{courseId}/badges/overall")
    suspend fun getOverallBadges(
        @Path("courseId")
        courseId: String,
    ): Response<OverallBadgesResponse>

    /**
     * The redeemable path segment comes from category, which defaults to avatars when omitted.
     */
    @POST("achievements/redeem/{redeemable}")
    suspend fun unlockRedeemable(
        @Path("redeemable")
        category: String = "avatars",
        @Body
        body: UnlockRedeemableRequest,
    ): Response<Unit>
}
