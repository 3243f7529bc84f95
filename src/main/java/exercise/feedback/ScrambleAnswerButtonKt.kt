/*
 * Draws an answer panel: a column with rounded top corners that holds a status label above a
 * full-width outlined button. defaultAnswerButton places answerButton at the bottom start of a Box
 * and passes no theme. Colors come from the optional ExerciseTheme and fall back to LocalColors.
 * Each string is taken from Localizer first, and stringResource is used only when Localizer
 * returns null.
 */
package exercise.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.res.dimensionResource
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import br.com.quavofen.newwizme.R
import app.theme.LocalColors
import app.theme.ShapeDefaults
import br.com.quavofen.newwizme.domain.ExerciseTheme

/**
 * Because no theme is passed, answerButton takes every color from the LocalColors palette. The
 * default text uses the same Localizer-then-stringResource fallback as answerButton's default.
 */
@Composable
fun defaultAnswerButton(
    modifier: Modifier,
    enabled: Boolean,
    text: String = Localizer.getString(R.string.string_confirm) ?: stringResource(R.string.string_confirm),
    onClick: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.BottomStart) {
        answerButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            text = text,
            onClick = onClick
        )
    }
}

/**
 * The enabled flag only picks the panel background, the label color and the label text. onClick is
 * handed to the button in either state.
 */
@Composable
fun answerButton(
    modifier: Modifier,
    enabled: Boolean,
    theme: ExerciseTheme? = null,
    text: String = Localizer.getString(R.string.string_confirm) ?: stringResource(R.string.string_confirm),
    contentDescription: String = Localizer.getString(R.string.feedback_waiting_confirmation_title)
        ?: stringResource(R.string.feedback_waiting_confirmation_title),
    onClick: () -> Unit
) {
    val mColors = LocalColors.current
    // When enabled, the theme's feedback background is used, or secondary if there is no theme.
    // When disabled, the theme is ignored and background is used.
    val answerBackgroundColor = if (enabled)
        theme?.scrambleLettersAnswerFeedbackBackgroundColor ?: mColors.secondary
    else
        mColors.background
    val answerColor = if (enabled)
        theme?.scrambleLettersAnswerColor ?: mColors.onSecondary
    else
        mColors.onErrorContainer

    // When enabled, the label shows the localized check-answer title. Otherwise it shows
    // contentDescription as visible text, and that text defaults to the waiting-confirmation
    // title.
    val answerButtonText = if (enabled)
        Localizer.getString(R.string.feedback_check_answer_title)
            ?: stringResource(R.string.feedback_check_answer_title)
    else
        contentDescription

    // Only the two top corners are rounded, both by the same dimension, and the bottom corners
    // stay square.
    val shape = RoundedCornerShape(
        topStart = dimensionResource(R.dimen.battle_test_container_padding),
        topEnd = dimensionResource(R.dimen.battle_test_container_padding)
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = answerBackgroundColor,
                shape = shape
            ),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(R.dimen.text_small),
                    bottom = dimensionResource(R.dimen.container_space_small)
                ),
            contentAlignment = Alignment.Center
        ) {
            FadingTextLabel(
                text = answerButtonText,
                color = answerColor,
                textAlign = TextAlign.Center,
            )
        }

        // The border and the content color both use the theme's buttonBackgroundColor, falling
        // back to primary. The button fill is always surfaceDim.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.text_small),
                    end = dimensionResource(R.dimen.text_small),
                    bottom = dimensionResource(R.dimen.text_small),
                ),
            border = BorderStroke(
                width = dimensionResource(R.dimen.border),
                color = theme?.buttonBackgroundColor ?: mColors.primary
            ),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = mColors.surfaceDim,
                contentColor = theme?.buttonBackgroundColor ?: mColors.primary
            ),
            shape = ShapeDefaults.Shapes.small
        ) {
            // The button text color is always mColors.primary, whatever theme is passed.
            FadingTextLabel(text = text, color = mColors.primary)
        }
    }
}
