/*
 * Top-level envelope whose data field holds the last-seen path.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class LastLearningPathSeenResponse(
    val data: LastLearningPathSeenDataResponse
)
