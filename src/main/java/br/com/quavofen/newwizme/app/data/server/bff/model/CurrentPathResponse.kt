/*
 * Holds the list of course interaction entries that make up the current path.
 */
package br.com.quavofen.newwizme.app.data.server.bff.model

data class CurrentPathResponse(
    val currentPath: List<CourseInteractionsResponse>
)
