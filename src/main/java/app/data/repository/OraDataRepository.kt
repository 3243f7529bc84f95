/*
 * Sends a recorded audio file and its reference text to the ORA service as a multipart upload,
 * then turns the returned word accuracies into a Scoring through calculateScoring. The file path
 * comes from the Uri, and the audio, reference text and vendor name each become a separate request
 * body. The upload and the calculation share one try block, so errors from either step pass
 * through the same catch chain.
 */
package app.data.repository

import android.net.Uri
import br.com.quavofen.newwizme.app.data.server.ora.OraService
import br.com.quavofen.newwizme.domain.Scoring
import app.offline.ScoringRepository
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import exceptions.BadRequestException
import br.com.quavofen.newwizme.app.data.server.NetworkException
import exceptions.ScoringException
import retrofit2.HttpException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every Exception from the upload or scoring, other than cancellation, leaves as
 * BadRequestException, NetworkException or ScoringException.
 */
class OraDataRepository(
    private val oraService: OraService,
) : ScoringRepository {

    override suspend fun submitScoring(fileUri: Uri, text: String): Scoring {

        return try {
            // A Uri with no path makes the !! throw NullPointerException, which reaches the
            // generic Exception branch and becomes ScoringException.
            val file = File(fileUri.path!!)
            val requestFile: RequestBody = file.asRequestBody("audio/wav".toMediaTypeOrNull())
            val audioPart: MultipartBody.Part =
                MultipartBody.Part.createFormData("recording", "audio/wav", requestFile)

            val textBody: RequestBody = text.toRequestBody("text/plain".toMediaTypeOrNull())

            val scoringTipe: RequestBody = "ORA".toRequestBody("text/plain".toMediaTypeOrNull())

            val scoringTextResponse = oraService.uploadPerformance(
                tenant = "wizme",
                file = audioPart,
                referenceText = textBody,
                vendor = scoringTipe
            )
            calculateScoring(scoringTextResponse, text)
        } catch (cause: HttpException) {
            // Only status 400 becomes BadRequestException; every other HTTP status, for example
            // 500, becomes ScoringException.
            if (cause.code() == 400)
                throw BadRequestException()
            else throw ScoringException()
        } catch (cause: IOException) {
            // HttpException is caught first, so this branch sees only transport failures such as
            // timeouts or lost connections.
            throw NetworkException()
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            // Only this branch logs. Coroutine cancellation is rethrown above and does not
            // reach here.
            SentryLogcatAdapter.e("TAG", "uploadFileAndGetScore: $cause")
           throw ScoringException()
        }
    }
}
