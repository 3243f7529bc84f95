package br.com.quavofen.newwizme.app.data.server.progresstracking

import br.com.quavofen.newwizme.app.data.server.progresstracking.model.AnswerRequest
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.AnswerSlideRequest
import br.com.quavofen.newwizme.app.data.server.progresstracking.model.SaveAnswerRequest
import br.com.quavofen.newwizme.domain.AnswerStatus
import br.com.quavofen.newwizme.domain.ChoiceAnswer
import br.com.quavofen.newwizme.domain.SlideAnswer
import app.content.model.ChoiceAnswer2
import app.content.model.SlideAnswer2
import app.content.model.SyncState

/**
 * Every call reads System.currentTimeMillis() and sets NOT_SYNCED, so mapping the same answer
 * twice gives records that differ only in timestamp.
 */
fun SlideAnswer.toDataBase(): SlideAnswer2 {
    return SlideAnswer2(
        0L,
        slideId = slideId,
        learningResourceId = learningResourceId,
        slideStatus = slideStatus.id,
        answers = answers.map {
            ChoiceAnswer2(
                choiceId = it.choiceId,
                content = it.content,
                status = it.status.id,
                assetUrl = it.assetUrl
            )
        },
        timestamp = System.currentTimeMillis(),
        syncState = SyncState.NOT_SYNCED
    )

}

/**
 * Status ids are looked up by a linear search over AnswerStatus.values(). An id matching no
 * constant becomes INCOMPLETE instead of throwing. A null answers list becomes an empty list.
 * Timestamp and syncState are dropped.
 */
fun SlideAnswer2.toDomain(): SlideAnswer {
    return SlideAnswer(
        slideId = slideId,
        learningResourceId = learningResourceId,
        slideStatus = AnswerStatus.values().firstOrNull { it.id == slideStatus } ?: AnswerStatus.INCOMPLETE,
        answers = answers?.map {
            ChoiceAnswer(
                choiceId = it.choiceId,
                content = it.content,
                status = AnswerStatus.values().firstOrNull { status -> status.id == it.status }
                    ?: AnswerStatus.INCOMPLETE,
                assetUrl = it.assetUrl
            )
        } ?: emptyList()
    )
}

/**
 * The body carries no slideId or learningResourceId, so callers must pass both separately as the
 * path arguments of saveAnswer.
 */
fun SlideAnswer.toRequest(): SaveAnswerRequest {
    return SaveAnswerRequest(
        slide = AnswerSlideRequest(
            status = slideStatus.id
        ),
        answers = answers.map {
            AnswerRequest(
                choiceId = it.choiceId,
                content = it.content,
                status = it.status.id,
                assetUrl = it.assetUrl
            )
        }
    )
}
