/*
 * Retrofit interface that declares the content-management GET endpoints for onboarding questions,
 * learning resources with their slides and children, and avatars. Paths are resolved against the
 * base URL set on the Retrofit instance.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment

import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.AvatarResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourceSlideResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourcesIDResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.LearningResourcesResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingQuestionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContentManagementService {

    /**
     * Methods returning Response keep the HTTP status with the body, so callers must check
     * isSuccessful before reading body().
     */
    @GET("onboarding/questions")
    suspend fun getOnBoardingQuestions(): Response<OnBoardingQuestionsResponse>

    @GET("learning-resources/{id}")
    suspend fun getLearningResourcesID(@Path("id") id: String): Response<LearningResourcesIDResponse>

    /**
     * This overload returns the parsed body directly, so Retrofit raises a non-2xx reply as an
     * exception rather than handing back a Response.
     */
    @GET("learning-resources/{id}/slides")
    suspend fun getLearningResourceSlides(@Path("id") id: String): LearningResourceSlideResponse

    @GET("learning-resources/{id}/slides")
    suspend fun getLearningResourceSlides(
        @Path("id") id: String,
        @Query("attempt") attempt: Int?
    ): Response<LearningResourceSlideResponse>


    @GET("learning-resources/{id}/learning-resources")
    suspend fun getLearningResources(@Path("id") id: String): Response<LearningResourcesResponse>

    @GET("learning-resources/avatars")
    suspend fun getAvatars(): Response<AvatarResponse>
}
