package br.com.quavofen.newwizme.app.data.server.bff

import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsBadgesDataResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.AchievementsExerciseResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.CourseInteractionsDataResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.DiagnosisResultResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.ProfileResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.UsersResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourcesResponse
import `in`.a0_2
import kn.a_2
import kn.f_2
import kn.p_2
import kn.s_2

interface BFFService {
    @f_2(value = "profiles")
    suspend fun getProfile(): a0_2<ProfileResponse>

    @p_2(value = "users")
    suspend fun putUsers(
        @a_2 body: Map<String, Any?>
    ): a0_2<UsersResponse>

    @f_2(value = "profiles/courses")
    suspend fun getProfileCourses(): a0_2<LearningResourcesResponse>

    @f_2(value = "courses/{courseId}/diagnosis-results")
    suspend fun getDiagnosisResult(
        @s_2(value = "courseId") courseId: String
    ): a0_2<DiagnosisResultResponse>

    @f_2(value = "courses/{courseId}/users/interactions")
    suspend fun getCourseInteractions(
        @s_2(value = "courseId") courseId: String
    ): a0_2<CourseInteractionsDataResponse>

    @f_2(value = "courses/{courseId}/achievements/unseen")
    suspend fun getAchievementsUnseen(
        @s_2(value = "courseId") courseId: String
    ): a0_2<AchievementsExerciseResponse>

    /**
     * type can be omitted by callers, and it then requests badges; both values are substituted
     * into the path.
     */
    @f_2(value = "courses/{courseId}/profile-achievements/{type}")
    suspend fun getAchievementBadges(
        @s_2(value = "courseId") courseId: String,
        @s_2("type") type: String = "badges"
    ): a0_2<AchievementsBadgesDataResponse>
}
