/*
 * Wraps a list of avatar descriptions under a single data field.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class AvatarResponse(
    val data: List<AvatarDataResponse>,
)
