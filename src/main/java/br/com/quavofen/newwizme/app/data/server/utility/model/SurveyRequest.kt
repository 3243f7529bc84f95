/*
 * Survey payload for sendFeedback; feedback is optional, and device defaults to the ANDROID
 * constant, so callers need not set it.
 */
package br.com.quavofen.newwizme.app.data.server.utility.model

data class SurveyRequest(
    val userId: String,
    val profileId: String,
    val email: String,
    val name: String,
    val rate: String,
    val feedback: String? = null,
    val device: String = DEVICE,
) {
    companion object {
        const val DEVICE = "ANDROID"
    }
}
