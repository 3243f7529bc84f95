/*
 * Retrofit interface declaring the progress-tracking HTTP endpoints as suspend functions; Retrofit
 * generates the implementation. Every read call returns Response<T>, so callers check the status
 * code and body themselves instead of catching exceptions. saveAnswer declares no return type, so
 * with Retrofit a non-2xx reply surfaces as a thrown HttpException rather than a returned value.
 * Writes post slide answers built by toRequest and onboarding answers. Reads fetch slide progress,
 * unit and course progress, lesson statistics, onboarding answers and the last learning path seen.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourceProgressListResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingAnswersRequest
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingAnswersResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.LastLearningPathSeenResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.LearningResourceProgressData
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.ProgressResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.PronunciationProgressResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.SaveAnswerRequest
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.StatisticsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ProgressTrackingService {
    /**
     * Both path values are required and are substituted into the URL, since the request body holds
     * only statuses and choices.
     */
    @POST("learning-resources/{learningResourceId}/slides/{slideId}/answers")
    suspend fun saveAnswer(
        @Body request: SaveAnswerRequest,
        @Path("learningResourceId") learningResourceId: String,
        @Path("slideId") slideId: String,
    )

    /**
     * The attempt query is fixed in the relative URL, so this always asks for attempt 0. progress
     * sends no attempt parameter and leaves the choice to the server.
     */
    @GET("learning-resources/{id}/slides/progress?attempt=0")
    suspend fun progressAttempt0(@Path("id") learningResourceId: String): Response<ProgressResponse>

    @GET("learning-resources/{id}/slides/progress")
    suspend fun progress(@Path("id") learningResourceId: String): Response<ProgressResponse>

    /**
     * Targets pronunciation-practices rather than learning-resources and parses a
     * PronunciationProgressResponse. The argument still fills the {id} segment.
     */
    @GET("pronunciation-practices/{id}/slides/progress")
    suspend fun dalbeViaProgress(@Path("id") learningResourceId: String): Response<PronunciationProgressResponse>

    /**
     * Course id comes first, then unit id. It shares its list response type with
     * learningResourcesProgress.
     */
    @GET("learning-resources/course/{courseId}/unit/{unitId}/progress")
    suspend fun getUnitProgress(
        @Path("courseId") courseId: String,
        @Path("unitId") unitId: String
    ): Response<LearningResourceProgressListResponse>

    // Endpoint Statistics
    @GET("learning-resources/{id}/lessons/statistics")
    suspend fun statistics(@Path("id") learningResourceId: String): Response<StatisticsResponse>

    // Endpoint Onboarding
    @POST("onboarding/answers")
    suspend fun saveOnBoardingAnswers(@Body request: OnBoardingAnswersRequest): Response<Unit>

    /**
     * Reads back what saveOnBoardingAnswers posts to the same path and takes no arguments.
     */
    @GET("onboarding/answers")
    suspend fun getOnBoardingAnswers(): Response<OnBoardingAnswersResponse>

    //Progressões parciais
    @GET("learning-resources/{id}/learning-resources/progress")
    suspend fun learningResourcesProgress(@Path("id") learningResourceId: String): Response<LearningResourceProgressListResponse>

    /**
     * Returns one resource's progress wrapped in a data envelope, unlike the list returned by
     * learningResourcesProgress.
     */
    @GET("learning-resources/{id}/progress")
    suspend fun learningResourcesProgressCourse(@Path("id") learningResourceId: String): Response<LearningResourceProgressData>

    /**
     * learningPathId fills {id}. The reply's data.currentPath lists the entries of that path.
     */
    @GET("learning-resources/{id}/last-learning-path-seen")
    suspend fun getLastLearningPathSeen(@Path("id") learningPathId: String): Response<LastLearningPathSeenResponse>

}
