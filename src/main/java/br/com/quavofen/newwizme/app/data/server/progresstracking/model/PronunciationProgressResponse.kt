/*
 * Wraps a list of pronunciation progress items under the data field.
 */
package br.com.quavofen.newwizme.app.data.server.progresstracking.model

data class PronunciationProgressResponse(val data: List<PronunciationProgressDataResponse>)
