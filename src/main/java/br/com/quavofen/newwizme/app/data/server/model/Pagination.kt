/*
 * Page position and counts, each defaulting to zero when not supplied.
 */
package br.com.quavofen.newwizme.app.data.server.model

import androidx.annotation.Keep

@Keep
data class Pagination(
    val page: Int = 0,
    val pageSize: Int = 0,
    val totalPages: Int = 0
)
