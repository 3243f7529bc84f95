/*
 * Request body naming the single notification id to mark as read.
 */
package br.com.quavofen.newwizme.app.data.server.notifications.model

import androidx.annotation.Keep

@Keep
data class MarkNotificationAsReadRequest(
    val id:String
)
