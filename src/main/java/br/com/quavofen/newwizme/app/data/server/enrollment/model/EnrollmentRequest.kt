/*
 * Request body for registerNewEnrollment, which sends the code, email and username together.
 */
package br.com.quavofen.newwizme.app.data.server.enrollment.model

data class EnrollmentRequest(
    val code: String,
    val email: String,
    val username: String,
)
