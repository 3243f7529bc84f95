/*
 * Holds two composable lambdas. One shows SelfAssessmentScreen with a new view model, no rows and
 * do-nothing callbacks. The other shows the next label used as the screen's top bar.
 */
package selfassessment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R

object SelfAssessmentComposables {

    val screenContentLambda: @Composable () -> Unit = {
        SelfAssessmentScreen(
            selfAssessmentViewModel = SelfAssessmentViewModel(),
            onCloseClick = NoOpAction,
            onContinueSelfAssessment = NoOpCallback,
            onSaveAnswer = NoOpAnswerCallback
        )
    }

    val buttonContentLambda: @Composable () -> Unit = {
        BoundedText(
            modifier = Modifier.fillMaxWidth(),
            Localizer.getString(R.string.btn_next) ?: stringResource(R.string.btn_next)
        )
    }

}
