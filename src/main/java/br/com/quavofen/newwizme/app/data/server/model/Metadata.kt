/*
 * Holds optional pagination info, null when absent from the decoded payload.
 */
package br.com.quavofen.newwizme.app.data.server.model

import androidx.annotation.Keep

@Keep
data class Metadata(
    val pagination: Pagination? = null
)
