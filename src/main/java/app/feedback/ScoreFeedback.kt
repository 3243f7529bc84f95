/*
 * Shows a score's text in a color and text style chosen from the numeric score, and opens a
 * tooltip with a localized rating when tapped. The score is sorted three separate times: into a
 * feedback level that picks the color, into a five-step rating that picks the tooltip string, and
 * into ranges that pick the text composable. Colors come from the exercise theme when one is set,
 * otherwise from the app palette, while the warning color always comes from the palette. A
 * remembered boolean state links the click handler to the tooltip.
 */
package app.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.quavofen.newwizme.domain.Exercise
import components.AppText
import components.LowScoreText
import components.MediumScoreText
import dalbevia.ScoreLevel as FeedbackLevel
import dalbevia.ScoreGrade as ScoreRating
import app.cache.Localizer.getString as stringOverride
import app.theme.primaryText
import app.theme.LocalColors as LocalAppColors
import app.sync.ui.TooltipComponent

@Composable
fun ScoreFeedback(
    modifier: Modifier = Modifier,
    text: String,
    score: Int,
    exercise: Exercise? = null
) {
    // The three sets of thresholds differ; for example, a score of 75 gives WARNING here, GOOD at
    // the rating step and the medium text style below.
    val feedbackLevel = when {
        score >= 80 -> FeedbackLevel.SUCCESS
        score >= 70 -> FeedbackLevel.WARNING
        else -> FeedbackLevel.ERROR
    }
    // The exercise theme, when present, supplies the success and error colors
    val textColor = if (exercise?.exerciseTheme != null) {
        val successColor = exercise.exerciseTheme.primaryFeedbackTextColor
        val warningColor = LocalAppColors.current.primary
        val errorColor = exercise.exerciseTheme.secondaryFeedbackTextColor
        when (feedbackLevel) {
            FeedbackLevel.SUCCESS -> successColor
            FeedbackLevel.WARNING -> warningColor
            FeedbackLevel.ERROR -> errorColor
        }
    } else {
        val successColor = LocalAppColors.current.primaryText
        val warningColor = LocalAppColors.current.primary
        val errorColor = LocalAppColors.current.error
        when (feedbackLevel) {
            FeedbackLevel.SUCCESS -> successColor
            FeedbackLevel.WARNING -> warningColor
            FeedbackLevel.ERROR -> errorColor
        }
    }
    val rating = when {
        score >= 90 -> ScoreRating.EXCELLENT
        score >= 80 -> ScoreRating.VERY_GOOD
        score >= 70 -> ScoreRating.GOOD
        score >= 60 -> ScoreRating.FAIR
        else -> ScoreRating.POOR
    }
    val ratingTextId = when (rating) {
        ScoreRating.EXCELLENT -> 2132017666
        ScoreRating.VERY_GOOD -> 2132017673
        ScoreRating.GOOD -> 2132017668
        ScoreRating.FAIR -> 2132017667
        ScoreRating.POOR -> 2132017672
    }
    // A non-null result from the localizer override wins; otherwise the string is read from the
    // app resources under the same id.
    val ratingText = stringOverride(ratingTextId) ?: stringResource(ratingTextId)
    val showTooltip = remember { mutableStateOf(false) }
    // Keyed on the state holder so the click lambda keeps its identity across recompositions; it
    // only ever sets the flag to true.
    val openTooltip = remember(showTooltip) { { showTooltip.value = true } }
    // Negative scores fall outside both ranges and get the plain AppText style, the same as scores
    // of 80 and above.
    Column(modifier = modifier.clickable(onClick = openTooltip)) {
        // Scores below 59 use the low-score style, 59 to 79 the medium one
        when (score) {
            in 0 until 59 -> LowScoreText(modifier, text, textColor, selectable = false)
            in 59 until 80 -> MediumScoreText(modifier, text, textColor, selectable = false)
            else -> AppText(modifier, text, textColor, selectable = false)
        }
        TooltipComponent(showTooltip) {
            AppText(text = ratingText)
        }
    }
}
