/*
 * Top-level body for getOfflineContent, whose data field is nullable.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class OfflineContentResponse(
    val data: OfflineContentData? = null,
)
