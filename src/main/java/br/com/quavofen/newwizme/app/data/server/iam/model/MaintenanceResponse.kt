/*
 * Response body that holds maintenance details under a single data property.
 */
package br.com.quavofen.newwizme.app.data.server.iam.model

data class MaintenanceResponse(
    val data: MaintenanceData,
)
