/*
 * Renders a score result panel: a column with rounded top corners, tinted by score, that shows the
 * score as a percentage in a circle, a headline and body text picked by score band, a tip for poor
 * or fair grades, an optional attempts tooltip, and Continue and Try again buttons. Colours come
 * from the exercise's own theme when one is present, otherwise from LocalColors. Each string is
 * first requested from Localizer, and the bundled string resource is used when that returns null.
 * The panel keeps no state of its own, and clicks and tooltip events go back through the
 * callbacks.
 */
package exercise.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.BorderStroke
import app.cache.Localizer
import app.recording.ResultState
import app.theme.LocalColors
import app.theme.*
import app.theme.ShapeDefaults
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerMedium
import app.ui.text.AttemptsTooltip
import app.ui.text.BoundedText
import app.compose.text.FadingTextLabel
import app.compose.text.LinkTextLabel
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise
import dalbevia.ScoreGrade
import dalbevia.gradeForScore as scoreGrade
import dalbevia.selectLongByScore
import dalbevia.selectStringByScore

/**
 * The caller owns the tooltip's visibility: showTooltip and isShowComponent are only passed on to
 * AttemptsTooltip, so onClickToolTip and onDismissToolTip must update them for the tooltip to
 * change.
 */
@Composable
fun ExerciseFeedbackPanel(modifier: Modifier, score: Int, attempts: Int,
                          exercise: Exercise? = null,
                          hideAttempts: Boolean = false, onClick: () -> Unit, showTooltip: Boolean = false,
                          onTryAgainClick: () -> Unit, isShowComponent: ResultState,
                          onClickToolTip: () -> Unit, onDismissToolTip: () -> Unit) {

    // This is null when exercise is null or has no theme, and every themed-or-default choice below
    // branches on this one value.
    val exerciseTheme = exercise?.exerciseTheme
    val colorScheme = LocalColors.current


    // barColor always comes from LocalColors, even when a theme exists. The three arguments are
    // the poor, fair and good variants in that order, the same order used by every score-based
    // selection below.
    val barColor = selectLongByScore(score, colorScheme.poorBackground, colorScheme.fairBackground, colorScheme.goodBackground)
    val textColor = if(exerciseTheme != null) selectLongByScore(score, exerciseTheme.primaryFeedbackTextColor, exerciseTheme.secondaryFeedbackTextColor, exerciseTheme.tertiaryFeedbackTextColor) else selectLongByScore(score, colorScheme.poorText, colorScheme.fairText, colorScheme.goodText)
    // This colours the circular score badge, not the panel, and a theme supplies a single colour
    // here whatever the score.
    val bgColor = if(exerciseTheme != null) exerciseTheme.primaryFeedbackBackgroundColor else colorScheme.defaultBackground

    // The Elvis fallback uses the packaged resource only when Localizer yields null for that id.
    val mainText = selectStringByScore(score, Localizer.getString(R.string.exercise_score_top_text_bad) ?: stringResource(R.string.exercise_score_top_text_bad), Localizer.getString(R.string.exercise_score_top_text_medium) ?: stringResource(R.string.exercise_score_top_text_medium), Localizer.getString(R.string.exercise_score_top_text_good) ?: stringResource(R.string.exercise_score_top_text_good))
    val first = Localizer.getString(R.string.exercise_score_main_text_bad) ?: stringResource(R.string.exercise_score_main_text_bad)
    val second = Localizer.getString(R.string.exercise_score_main_text_medium) ?: stringResource(R.string.exercise_score_main_text_medium)
    val subText = selectStringByScore(score, first, second, Localizer.getString(R.string.exercise_score_main_text_good) ?: stringResource(R.string.exercise_score_main_text_good))

    val horizontalPadding = dimensionResource(2131165795)
    val bottomPadding = dimensionResource(2131166051)
    val borderWidth = dimensionResource(2131165283)
    val cornerRadius = dimensionResource(2131165266)
    // Only Continue uses this modifier, and Try again builds its own with horizontalPadding as its
    // bottom padding.
    val btnModifier = Modifier.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding, bottom = bottomPadding)

    Column(modifier = modifier.fillMaxWidth().background(barColor, RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)), horizontalAlignment = Alignment.CenterHorizontally) {
        SpacerMedium()
        // size sets an equal width and height, so RoundedCornerShape(50), which rounds by 50
        // percent, makes the badge a circle.
        Box(modifier = Modifier.size(dimensionResource(2131165267)).background(bgColor, RoundedCornerShape(50)), contentAlignment = Alignment.Center) {
            // The score is shown as given, so a score of 72 reads "72%" and nothing limits its
            // range here.
            BoundedText(text = "${score}%", textAlign = TextAlign.Center, color = textColor)
        }
        SpacerMedium()
        FadingTextLabel(text = mainText, color = textColor, textAlign = TextAlign.Center)
        SpacerExtraLarge()
        LinkTextLabel(text = subText, color = colorScheme.bodyText, textAlign = TextAlign.Center)
        SpacerExtraLarge()
        // The grade is computed apart from the score-based selections. The tip appears only for
        // POOR or FAIR, and for any other grade the following spacer still renders.
        val grade = scoreGrade(score)
        if(grade == ScoreGrade.POOR || grade == ScoreGrade.FAIR) {
            val tip = Localizer.getString(R.string.exercise_score_key_text) ?: stringResource(R.string.exercise_score_key_text)
            LinkTextLabel(text = tip, color = colorScheme.linkText, textAlign = TextAlign.Center)
        }
        SpacerExtraLarge()
        // When hideAttempts is true the tooltip is left out, and the Try again check below then
        // shows its button whatever attempts is.
        if (!hideAttempts) {
            AttemptsTooltip(attempts.toString(), showTooltip, isShowComponent, onClickToolTip, onDismissToolTip)
        }
        // With a theme, Continue is filled with the theme's button colour and uses buttonContent
        // for content. Without one, the scheme colours are inverted. In both cases the border
        // stays buttonBackground.
        val color = if(exerciseTheme != null) ButtonDefaults.outlinedButtonColors(backgroundColor = exerciseTheme.buttonBackgroundColor, contentColor = colorScheme.buttonContent) else ButtonDefaults.outlinedButtonColors(backgroundColor = colorScheme.buttonContent, contentColor = colorScheme.buttonBackground)
        val continueTextColor = if(exerciseTheme != null) colorScheme.buttonContent else colorScheme.buttonBackground
        OutlinedButton(onClick = onClick, modifier = btnModifier, shape = ShapeDefaults.Shapes.large, border = BorderStroke(borderWidth, colorScheme.buttonBackground), colors = color) {
            FadingTextLabel(text = Localizer.getString(R.string.exercise_score_continue_btn_text) ?: stringResource(R.string.exercise_score_continue_btn_text), color = continueTextColor)
        }
        val tryAgainTextColor = if(exerciseTheme != null) exerciseTheme.buttonBackgroundColor else colorScheme.buttonBackground
        // The fill is buttonContent in both branches, and only the content colour switches between
        // the theme's button colour and buttonBackground.
        val tryAgainColor = if(exerciseTheme != null) ButtonDefaults.outlinedButtonColors(backgroundColor = colorScheme.buttonContent, contentColor = exerciseTheme.buttonBackgroundColor) else ButtonDefaults.outlinedButtonColors(backgroundColor = colorScheme.buttonContent, contentColor = colorScheme.buttonBackground)
        // Try again is offered when attempts is non-zero or the attempt counter is hidden
        if(attempts != 0 || hideAttempts) {
            // With attempts 0 and hideAttempts false this button is skipped, while attempts 3, or
            // hideAttempts true, shows it.
            OutlinedButton(onClick = onTryAgainClick, modifier = Modifier.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding, bottom = horizontalPadding), shape = ShapeDefaults.Shapes.large, border = BorderStroke(borderWidth, colorScheme.buttonContent), colors = tryAgainColor) {
                FadingTextLabel(text = Localizer.getString(R.string.exercise_score_try_again_btn_text) ?: stringResource(R.string.exercise_score_try_again_btn_text), color = tryAgainTextColor)
            }
        }
    }
}
