/*
 * Declares a Retrofit interface for utility endpoints: posting survey feedback, uploading a file
 * as multipart, scoring text, fetching offline unit assets and fetching a badge as a raw body.
 * Every call is a suspend function, so it must run inside a coroutine, and each path is resolved
 * against the Retrofit base URL.
 */
package br.com.quavofen.newwizme.app.data.server.utility

import br.com.quavofen.newwizme.app.data.server.utility.model.FileUploadResponse
import br.com.quavofen.newwizme.app.data.server.utility.model.OfflineContentResponse
import br.com.quavofen.newwizme.app.data.server.utility.model.ScoringTextBody
import br.com.quavofen.newwizme.app.data.server.utility.model.ScoringTextResponse
import br.com.quavofen.newwizme.app.data.server.utility.model.SurveyRequest

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

interface UtilityService {

    @POST("survey")
    suspend fun sendFeedback(@Body surveyRequest: SurveyRequest)

    @Multipart
    @POST("files/upload")
    suspend fun fileUpload(
        @Part("location") location: RequestBody,
        @Part file: MultipartBody.Part,
    ): FileUploadResponse

    @POST("scoring/text")
    suspend fun scoringText(@Body scoringTextBody: ScoringTextBody) : ScoringTextResponse

    /**
     * Wrapped in Response, so the caller can check the HTTP status itself instead of getting an
     * exception on non-2xx replies.
     */
    @GET("assets/{courseId}/{unitId}")
    suspend fun getOfflineContent(
        @Path("courseId") courseId: String,
        @Path("unitId") unitId: String,
    ) : Response<OfflineContentResponse>

    /**
     * Returns the raw body, which the caller must read and close.
     */
    @GET("badge/{categoryId}/{level}")
    suspend fun getBadge(
        @Path("categoryId") categoryId: String,
        @Path("level") level: String,
    ): ResponseBody

}
