/*
 * Response wrapper whose data is nullable, so callers must handle a missing DataObject.
 */
package br.com.quavofen.newwizme.app.data.server.enrollment.model

data class EnrollmentResponseData(
    val data: DataObject?
)
