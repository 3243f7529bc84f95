/*
 * Holds the enrolled record's id and active flag from the enrollment response.
 */
package br.com.quavofen.newwizme.app.data.server.enrollment.model

data class DataObject(
    val id: String,
    val active: Boolean
)
