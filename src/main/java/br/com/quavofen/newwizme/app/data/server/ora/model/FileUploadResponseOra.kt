/*
 * Holds a scored upload result, reading overallScore from the JSON key overall_score, along with
 * per-word scores.
 */
package br.com.quavofen.newwizme.app.data.server.ora.model

import com.google.gson.annotations.SerializedName

data class FileUploadResponseOra(
    @SerializedName("overall_score")
    val overallScore: Int,
    val service: String,
    val wordsAccuracy: List<WordAccuracy>
)
