/*
 * Holds one notification from the server, with its publish, read and seen dates and an optional
 * payload.
 */
package br.com.quavofen.newwizme.app.data.server.notifications.model

/**
 * Every property is nullable with a null default.
 */
data class NotificationResponse(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val profileId: String? = null,
    val content: String? = null,
    val icon: String? = null,
    val launchUrl: String? = null,
    val publishDate: String? = null,
    val readDate: String? = null,
    val seenDate: String? = null,
    val type: String? = null,
    val payload: AdditionalDataResponse? = null
)
