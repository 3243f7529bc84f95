/*
 * Holds the list of entries making up the current learning path.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class LastLearningPathSeenDataResponse(
    val currentPath: List<LastLearningPathSeenDataItemResponse>
)
