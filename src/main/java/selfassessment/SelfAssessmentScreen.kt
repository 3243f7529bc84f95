/*
 * Lays out the self-assessment screen as a scaffold. Its top bar shows the next label, its bottom
 * bar is a dialog whose positive button launches the chosen exercises, and its scrolling body
 * lists the table rows. Row taps go through AnswerToggleAction into the view model's exerciseIds.
 * The positive button reads that same list through ExerciseLaunchAction, so only answers selected
 * before the press are saved. tableInfos feeds both the list and the completion check.
 */
package selfassessment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.feedback2.StatusMessage
import app.ui.components.twoButtonDialog
import app.ui.diagnosis.selfAssessmentList
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.SelfAssessmentTableInfo
import br.com.quavofen.newwizme.domain.SlideAnswer

@Composable
internal fun SelfAssessmentScreen(
    tableInfos: List<SelfAssessmentTableInfo> = emptyList(),
    selfAssessmentViewModel: SelfAssessmentViewModel,
    onCloseClick: () -> Unit,
    onContinueSelfAssessment: () -> Unit,
    onSaveAnswer: (SlideAnswer) -> Unit,
) {
    // Each text uses the Localizer value first and falls back to the bundled string resource when
    // Localizer returns null.
    val title = Localizer.getString(R.string.helper_diagnosis_title)
        ?: stringResource(R.string.helper_diagnosis_title)
    val message = Localizer.getString(R.string.helper_diagnosis_subtitle)
        ?: stringResource(R.string.helper_diagnosis_subtitle)

    Scaffold(
        backgroundColor = Color.Transparent,
        bottomBar = {
            twoButtonDialog(
                modifier = Modifier.fillMaxWidth(),
                negativeText = title,
                positiveText = message,
                showNegativeButton = false,
                positiveButtonEnabled = true,
                negativeClick = EmptyAction,
                positiveClick = ExerciseLaunchAction(selfAssessmentViewModel, onCloseClick, onSaveAnswer, onContinueSelfAssessment, tableInfos)
            )
        },
        topBar = SelfAssessmentComposables.buttonContentLambda
    ) { paddingValues ->
        val scrollState = rememberScrollState()

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(bottom = paddingValues.calculateBottomPadding())
                .fillMaxHeight()
        ) {
            StatusMessage(Modifier.fillMaxWidth())

            selfAssessmentList(
                modifier = Modifier.fillMaxWidth(),
                selfAssessmentList = tableInfos,
                onSelectAnswer = AnswerToggleAction(selfAssessmentViewModel)
            )
        }
    }
}
