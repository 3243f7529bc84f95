package br.com.quavofen.newwizme.app.data.server.bff

import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsBadgesDataResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsExerciseResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.CourseInteractionsDataResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.DiagnosisResultResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.ProfileResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.UsersResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourcesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface BFFService {
    @GET(value = "profiles")
    suspend fun getProfile(): Response<ProfileResponse>

    @PUT(value = "users")
    suspend fun putUsers(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Response<UsersResponse>

    @GET(value = "profiles/courses")
    suspend fun getProfileCourses(): Response<LearningResourcesResponse>

    @GET(value = "courses/{courseId}/diagnosis-results")
    suspend fun getDiagnosisResult(
        @Path(value = "courseId") courseId: String
    ): Response<DiagnosisResultResponse>

    @GET(value = "courses/{courseId}/users/interactions")
    suspend fun getCourseInteractions(
        @Path(value = "courseId") courseId: String
    ): Response<CourseInteractionsDataResponse>

    @GET(value = "courses/{courseId}/achievements/unseen")
    suspend fun getAchievementsUnseen(
        @Path(value = "courseId") courseId: String
    ): Response<AchievementsExerciseResponse>

    /**
     * type can be omitted by callers, and it then requests badges; both values are substituted
     * into the path.
     */
    @GET(value = "courses/{courseId}/profile-achievements/{type}")
    suspend fun getAchievementBadges(
        @Path(value = "courseId") courseId: String,
        @Path("type") type: String = "badges"
    ): Response<AchievementsBadgesDataResponse>
}
