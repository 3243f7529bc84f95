/*
 * Draws the questions card, built like the diagnosis header card: a shadowed, rounded column in
 * the theme's bright surface color, holding three localized title rows above the question list.
 * Null entries are dropped before showQuestions gets the list.
 */
package app.ui.diagnosis

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.cache.Localizer
import app.ui.theme.AppTheme
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.DiagnosisQuestions

/**
 * Every parameter has a default, so a call with no arguments draws the titles over an empty
 * question list.
 */
@Composable
fun QuestionsSection(
    modifier: Modifier = Modifier,
    questions: List<DiagnosisQuestions?> = emptyList(),
    backgroundColor: Color = AppTheme.colorScheme.surfaceBright
) {
    val defaultElevation = dimensionResource(id = R.dimen.default_elevation)
    val defaultShape = RoundedCornerShape(dimensionResource(id = R.dimen.default_corner_radius))
    // The caller's modifier styles only this outer Column.
    Column(
        modifier = modifier
            .shadow(defaultElevation, defaultShape)
            .background(backgroundColor, defaultShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first title gets a weight of 7.0, while the other two get 1.5.
        showTitleRows(
            titleQuestion = Localizer.getString(R.string.questions_title_1)
                ?: stringResource(id = R.string.questions_title_1),
            weight1 = 7.0f,
            titlePre = Localizer.getString(R.string.questions_title_2)
                ?: stringResource(id = R.string.questions_title_2),
            weight2 = 1.5f,
            titlePost = Localizer.getString(R.string.questions_title_3)
                ?: stringResource(id = R.string.questions_title_3),
            weight3 = 1.5f
        )
        // filterNotNull builds a new list without nulls, so [q1, null, q2] becomes [q1, q2] and an
        // all-null list becomes empty. A fresh Modifier is passed, so the caller's sizing and
        // padding do not reach the question list.
        showQuestions(Modifier, questions = questions.filterNotNull())
    }
}
