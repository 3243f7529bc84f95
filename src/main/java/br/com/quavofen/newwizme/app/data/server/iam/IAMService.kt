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
import `in`.a0_2
import kn.a_2
import kn.f_2
import kn.n_2
import kn.o_2
import kn.p_2

/**
 * Every call is suspending and returns a0_2. IAMNetworkDataSource passes those results to
 * JsonConverter.unwrap for signup, signin, social-signin, update-password and forgot-password.
 */
interface IAMService {

    @o_2("signup")
    suspend fun signup(@a_2 request: SignUpRequest): a0_2<LoginResponse>

    @p_2("account")
    suspend fun putEmail(@a_2 body: EmailBodyResponse): a0_2<UpdateEmailResponse>

    @o_2("signin")
    suspend fun login(@a_2 request: LoginRequest): a0_2<LoginResponse>

    @o_2("social-signin")
    suspend fun socialSignIn(@a_2 request: SocialSignInRequest): a0_2<LoginResponse>

    @f_2("me")
    suspend fun meUser(): a0_2<LoginResponse>

    @o_2("send-email-verification")
    suspend fun sendEmailVerification(@a_2 body: EmailBodyResponse): a0_2<Unit>

    /**
     * This call takes the domain ChangePasswordValues itself rather than a request type from the
     * model package.
     */
    @o_2("update-password")
    suspend fun updatePassword(@a_2 values: ChangePasswordValues):
        a0_2<ChangePasswordResponse>

    @o_2("forgot-password")
    suspend fun forgotPassword(@a_2 request: ForgotPasswordRequest):
        a0_2<ForgotPasswordResponse>

    @f_2("configurations")
    suspend fun configurations(): a0_2<ConfigurationResponse>

    /**
     * Nothing reads the Unit result; callers act only on a thrown exception.
     */
    @n_2("users/tutorial")
    suspend fun markGamificationTutorialAsSeen(): a0_2<Unit>

    @p_2("users/contact")
    suspend fun userContact(@a_2 contact: UserContactResponse): a0_2<Unit>

    @f_2("maintenance-status")
    suspend fun maintenanceStatus(): a0_2<MaintenanceResponse>
}
