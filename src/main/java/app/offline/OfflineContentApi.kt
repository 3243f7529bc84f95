/*
 * Declares suspending remote calls: scoring a slide answer for a course, loading a Bitmap for a
 * course unit, getting a download id, uploading a file from a uri for a String result, sending
 * experience feedback, and fetching a unit's offline content response.
 */
package app.offline

import android.graphics.Bitmap
import android.net.Uri
import br.com.quavofen.newwizme.app.data.server.utility.model.OfflineContentResponse
import br.com.quavofen.newwizme.domain.ExperienceFeedback
import br.com.quavofen.newwizme.domain.Scoring

interface OfflineContentApi {

    suspend fun getScoring(
        courseId: String,
        slideId: String,
        answer: String,
    ): Scoring

    suspend fun getBitmap(
        courseId: String,
        unitId: String
    ): Bitmap

    suspend fun getDownloadId(): Long

    suspend fun uploadFile(uri: Uri): String

    suspend fun sendExperienceFeedback(
        experienceFeedback: ExperienceFeedback
    )

    suspend fun getOfflineContent(
        courseId: String,
        unitId: String
    ): OfflineContentResponse
}
