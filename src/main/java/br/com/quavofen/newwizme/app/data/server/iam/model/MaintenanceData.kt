/*
 * Pairs a boolean status flag with a non-null message string.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class MaintenanceData(
    val status: Boolean,
    val message: String
)
