/*
 * Declares suspending onboarding operations: read the stored answers as a list, save a whole
 * OnBoardingAnswers set at once, and read the questions.
 */
package app.offline

import br.com.quavofen.newwizme.domain.OnBoardingAnswer
import br.com.quavofen.newwizme.domain.OnBoardingAnswers
import onboarding2.OnBoardingQuestions

interface OnBoardingRepository {
    suspend fun getOnBoardingAnswers(): List<OnBoardingAnswer>
    suspend fun saveOnBoardingAnswers(onBoardingAnswers: OnBoardingAnswers)
    suspend fun getOnBoardingQuestions(): List<OnBoardingQuestions>
}
