/*
 * Connects the onboarding repository interface to two remote services. Answers are saved to and
 * read from the progress-tracking service, and questions come from the content-management service.
 * Each method passes the raw service result through JsonConverter.fromResult with the expected
 * type and maps between API and domain models. Any IOException becomes a NetworkException, and
 * every other exception is rethrown unchanged. The methods share no state and need no call order.
 */
package app.data.repository

import app.offline.OnBoardingRepository
import br.com.quavofen.newwizme.app.data.server.contentemanagment.ContentManagementService
import br.com.quavofen.newwizme.app.data.server.contentemanagment.mappers.toOnBoardingQuestions
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingAnswerApi
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingAnswersRequest
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingAnswersResponse
import br.com.quavofen.newwizme.app.data.server.contentemanagment.model.OnBoardingQuestionsResponse
import br.com.quavofen.newwizme.app.data.server.progresstracking.ProgressTrackingService
import br.com.quavofen.newwizme.domain.OnBoardingAnswer
import br.com.quavofen.newwizme.domain.OnBoardingAnswers
import br.com.quavofen.newwizme.app.data.server.JsonConverter
import br.com.quavofen.newwizme.app.data.server.NetworkException
import onboarding2.OnBoardingQuestions
import java.io.IOException

class OnBoardingDataRepository(
    private val contentService: ContentManagementService,
    private val progressService: ProgressTrackingService) : OnBoardingRepository {

    override suspend fun saveOnBoardingAnswers(onBoardingAnswers: OnBoardingAnswers) {
        try {
            // The expected type is Unit, so only whether the conversion succeeds or throws matters
            // here, and nothing is returned.
            JsonConverter.fromResult<Unit>(
                progressService.saveOnBoardingAnswers(
                    OnBoardingAnswersRequest(
                        onBoardingAnswers.answers.map {
                            // Each domain answer becomes one API answer with the same choiceId and
                            // questionId, in list order; an empty answers list sends a request
                            // holding an empty list.
                            OnBoardingAnswerApi(
                                choiceId = it.choiceId,
                                questionId = it.questionId
                            )
                        }
                    )
                )
            )

        } catch(cause: Exception) {
            // Only IOException is translated; a CancellationException or any other error,
            // including one from the conversion, leaves unchanged.
            throw if (cause is IOException)
                NetworkException()
            else cause
        }
    }

    override suspend fun getOnBoardingAnswers(): List<OnBoardingAnswer> {
        try {
            // Only the data list of the response is read, and each entry maps back to a domain
            // answer field by field.
            return JsonConverter.fromResult<OnBoardingAnswersResponse>(progressService.getOnBoardingAnswers()).data.map {
                OnBoardingAnswer(
                    choiceId = it.choiceId,
                    questionId = it.questionId
                )
            }
        } catch(cause: Exception) {
            throw if (cause is IOException)
                NetworkException()
            else cause
        }
    }

    override suspend fun getOnBoardingQuestions(): List<OnBoardingQuestions> {
        try {
            return JsonConverter.fromResult<OnBoardingQuestionsResponse>(
                contentService.getOnBoardingQuestions()
            ).toOnBoardingQuestions()
        } catch(cause: Exception) {
            throw if (cause is IOException)
                NetworkException()
            else cause
        }
    }
}
