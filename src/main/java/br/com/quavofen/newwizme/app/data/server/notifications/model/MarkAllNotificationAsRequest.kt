/*
 * Request body for the bulk mark endpoints; markAll defaults to true.
 */
package br.com.quavofen.newwizme.app.data.server.notifications.model

import androidx.annotation.Keep

@Keep
data class MarkAllNotificationAsRequest(
    val markAll: Boolean = true
)
