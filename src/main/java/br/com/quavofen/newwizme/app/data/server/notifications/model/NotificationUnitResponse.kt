/*
 * Pairs a nullable id with a nullable name, both defaulting to null.
 */
package br.com.quavofen.newwizme.app.data.server.notifications.model

data class NotificationUnitResponse(
    val id: String? = null,
    val name: String? = null
)
