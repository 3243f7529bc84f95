/*
 * Retrofit suspend endpoint that posts an enrollment to the server and hands back the raw HTTP
 * response, so the caller checks the status.
 */
package br.com.quavofen.newwizme.app.data.server.enrollment

import br.com.quavofen.newwizme.app.data.server.enrollment.model.EnrollmentRequest
import br.com.quavofen.newwizme.app.data.server.enrollment.model.EnrollmentResponseData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface EnrollmentService {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("enrollments")
    suspend fun registerNewEnrollment(
        @Body
        request: EnrollmentRequest,
    ): Response<EnrollmentResponseData>
}
