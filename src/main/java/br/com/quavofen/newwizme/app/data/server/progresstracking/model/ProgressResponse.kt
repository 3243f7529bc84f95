/*
 * Holds a list of progress entries read from the top-level data field.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class ProgressResponse(
    val data: List<ProgressDataResponse>
)
