/*
 * Wraps the utility service and the session manager to score spoken text, fetch badge images,
 * upload audio files, send experience surveys and fetch offline course content. Every method
 * except getDownloadId turns an IOException into NetworkException. They differ in how they handle
 * other failures: getScoring sorts HTTP errors by status code, uploadFile turns any other failure
 * into ServerException, and the rest rethrow it. The session manager provides the user and profile
 * fields for feedback and the value that getDownloadId returns.
 */
package app.data.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import exceptions.BadRequestException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import br.com.quavofen.newwizme.app.offline.ServerException
import app.data.network.UnexpectedException
import app.offline.OfflineContentApi
import br.com.quavofen.newwizme.app.data.database.SessionManager
import br.com.quavofen.newwizme.app.data.server.utility.UtilityService
import br.com.quavofen.newwizme.app.data.server.utility.model.OfflineContentResponse
import br.com.quavofen.newwizme.app.data.server.utility.model.ScoringTextBody
import br.com.quavofen.newwizme.app.data.server.utility.model.SurveyRequest
import br.com.quavofen.newwizme.domain.ExperienceFeedback
import br.com.quavofen.newwizme.domain.Scoring
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class UtilityDataRepository(
    private val utilityService: UtilityService,
    private val sessionManager: SessionManager
    ) : OfflineContentApi{

    private val audioUploadPath = "/uploads/audios"

    override suspend fun getScoring(text: String, fileUrl: String, language: String): Scoring {
        return try {
            val response = utilityService.scoringText(ScoringTextBody(text, fileUrl, language))
            ScoringMapper.toScoring(response, text)
                    } catch (expectedException: IOException) {
            throw NetworkException()
        } catch (remoteException: HttpException) {
            // A 400 response becomes BadRequestException, while any other status, such as 500,
            // becomes ServerException. Exceptions thrown inside this catch are not caught by the
            // general catch below.
            if (remoteException.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                throw BadRequestException()
            }

            throw ServerException()
        } catch (unexpectedException: Exception) {
            throw UnexpectedException()
        }
    }

    override suspend fun getBitmap(badgeId: String, size: String): Bitmap {
        return try {
            // use closes the response body once decoding finishes, whether or not decoding throws.
            utilityService.getBadge(badgeId, size).use { body ->
                val byteStream = body.byteStream()
                BitmapFactory.decodeStream(byteStream)
            }
        } catch (exception: Exception) {
            throw when (exception) {
                is IOException -> NetworkException()
                else -> exception
            }
        }
    }

    /**
     * This reads a stored value with no network call and no exception mapping.
     */
    override suspend fun getDownloadId(): Long = sessionManager.fetchLastFeedbackDate()

    override suspend fun uploadFile(uri: Uri): String {
        return try {
            val folderPartBody = audioUploadPath.toRequestBody("text/plain".toMediaTypeOrNull())
            // A Uri without a path throws here, and the general catch turns that into
            // ServerException.
            val file = File(uri.path!!)
            val requestFile = file.asRequestBody("*/*".toMediaTypeOrNull())
            // The upload sends the folder path as a plain-text part and the file under the part
            // name "file", keeping its own file name.
            val fileMultipart = MultipartBody.Part.createFormData("file", file.name, requestFile)
            val uploadResponse = utilityService.fileUpload(folderPartBody, fileMultipart)
            uploadResponse.data.url
        } catch (exception: IOException) {
            throw NetworkException()
        } catch (exception: Exception) {
            throw ServerException()
        }
    }

    override suspend fun sendExperienceFeedback(spEvaluationResult: ExperienceFeedback) {
        try {
            // Missing session values are sent as empty strings rather than null.
            val userId = sessionManager.fetchUserId().orEmpty()
            val profileId = sessionManager.fetchProfileId().orEmpty()
            val email = sessionManager.fetchUserEmail().orEmpty()
            val name = sessionManager.fetchProfileName().orEmpty()

            val experience = spEvaluationResult.experience.description
            // An empty message is sent as a null description.
            val description = spEvaluationResult.message.ifEmpty { null }
            val surveyRequest = SurveyRequest(userId, profileId, email, name, experience, description)
            utilityService.sendFeedback(surveyRequest)
        } catch (exception: Exception) {
            throw if (exception is IOException) {
                NetworkException()
            } else exception
        }
    }

    override suspend fun getOfflineContent(courseId: String, languageCode: String): OfflineContentResponse {
        return try {
            // A missing body raises ServerException inside the try block, and the catch rethrows
            // it unchanged because it is not an IOException.
            utilityService.getOfflineContent(courseId, languageCode).body()
                ?: throw ServerException()
        } catch (exception: Exception) {
            throw when (exception) {
                is IOException -> NetworkException()
                else -> exception
            }
        }
    }
}
