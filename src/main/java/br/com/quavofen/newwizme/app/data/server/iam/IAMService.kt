/*
 * Declares the Retrofit endpoints of the identity service. The paths are relative, so each one
 * resolves against the base URL of the Retrofit instance that builds this interface. Because every
 * result is a Response, a non-2xx status comes back as a value, while a network failure is thrown
 * as an IOException.
 */
package br.com.quavofen.newwizme.app.data.server.iam

import br.com.quavofen.newwizme.app.data.server.iam.model.ChangePasswordResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.ConfigurationResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.EmailBodyResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.ForgotPasswordRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.ForgotPasswordResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.LoginRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.LoginResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.MaintenanceResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.SignUpRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.SocialSignInRequest
import br.com.quavofen.newwizme.app.data.server.iam.model.UpdateEmailResponse
import br.com.quavofen.newwizme.app.data.server.iam.model.UserContactResponse
import br.com.quavofen.newwizme.domain.ChangePasswordValues
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Every call is suspending and returns Response. IAMNetworkDataSource passes those results to
 * JsonConverter.fromResult for signup, signin, social-signin, update-password and forgot-password.
 */
interface IAMService {

    @POST("signup")
    suspend fun signup(@Body request: SignUpRequest): Response<LoginResponse>

    /**
     * Takes the same EmailBodyResponse type that sendEmailVerification sends.
     */
    @PUT("account")
    suspend fun putEmail(@Body body: EmailBodyResponse): Response<UpdateEmailResponse>

    @POST("signin")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    @POST("social-signin")
    suspend fun socialSignIn(@Body request: SocialSignInRequest): Response<LoginResponse>

    @GET("me")
    suspend fun meUser(): Response<LoginResponse>

    /**
     * Response<Unit> carries no body, so success here can be read only from the status code.
     */
    @POST("send-email-verification")
    suspend fun sendEmailVerification(@Body body: EmailBodyResponse): Response<Unit>

    @POST("update-password")
    suspend fun updatePassword(@Body values: ChangePasswordValues):
        Response<ChangePasswordResponse>

    @POST("forgot-password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest):
        Response<ForgotPasswordResponse>

    @GET("configurations")
    suspend fun configurations(): Response<ConfigurationResponse>

    /**
     * PATCH with no body and no user id, so only the status code reports the outcome.
     */
    @PATCH("users/tutorial")
    suspend fun markGamificationTutorialAsSeen(): Response<Unit>

    /**
     * Sends contact details with PUT. As with the other Unit calls, only the status code tells
     * whether it succeeded.
     */
    @PUT("users/contact")
    suspend fun userContact(@Body contact: UserContactResponse): Response<Unit>

    @GET("maintenance-status")
    suspend fun maintenanceStatus(): Response<MaintenanceResponse>
}
