package mapper

import app.data.repository.percentageWithStatus
import br.com.quavofen.newwizme.app.data.server.bff.model.DiagnosisDataResultItemResponse
import br.com.quavofen.newwizme.app.data.server.bff.model.DiagnosisDataResultResponse
import br.com.quavofen.newwizme.domain.DiagnosisHeader
import br.com.quavofen.newwizme.domain.DiagnosisQuestions
import br.com.quavofen.newwizme.domain.DiagnosisResult

private const val STATUS_SUCCESS = "success"

/**
 * The header holds the share of right answers of each diagnosis, in percent; one row per pre
 * question, with the post result of the question of the same name (null when it was not taken).
 */
fun DiagnosisDataResultResponse.toDomain(): DiagnosisResult =
    DiagnosisResult(
        isComplete = isComplete,
        diagnosisHeader = DiagnosisHeader(
            numberOfQuestions = pre.size,
            diagnosisPre = percentageWithStatus(pre, STATUS_SUCCESS),
            diagnosisPost = percentageWithStatus(post, STATUS_SUCCESS),
        ),
        diagnosisQuestions = pre.map { question ->
            DiagnosisQuestions(
                name = question.name.orEmpty(),
                description = question.description.orEmpty(),
                isPreSuccess = question.isSuccess(),
                isPostSuccess = post.firstOrNull { it.name == question.name }?.isSuccess(),
            )
        },
    )

private fun DiagnosisDataResultItemResponse.isSuccess(): Boolean? = status?.let { it == STATUS_SUCCESS }
