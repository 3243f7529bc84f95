/*
 * Builds one of the exercise's recording-state panels: a full-width column in surfaceBright with
 * centred title and body above the shared exerciseDialog button row. Each button label goes
 * through Localizer first and falls back to the bundled string resource when Localizer returns
 * null.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cache.Localizer
import app.compose.text.FadingTextLabel
import app.theme.LocalColors
import app.ui.spacer.SpacerMedium
import app.ui.text.BoundedText
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise

/**
 * A recording-state panel: title, body and the two exercise buttons. The negative button is
 * "try again" and shows only with hasNegativeButton; the positive one reads "skip" when canSkip is
 * set, "continue" otherwise, and is enabled only with hasPositiveButton.
 */
@Composable
fun ExerciseDialog(
    modifier: Modifier = Modifier,
    title: String,
    body: String,
    exercise: Exercise? = null,
    hasPositiveButton: Boolean,
    hasNegativeButton: Boolean,
    canSkip: Boolean = false,
    onNegativeAction: () -> Unit,
    onPositiveAction: () -> Unit
) {
    // The positive label is fixed before layout: canSkip true gives the skip label, false the
    // continue label, while whether that button can be pressed depends on hasPositiveButton alone.
    val positiveText = if (canSkip) {
        Localizer.getString(R.string.learning_exercises_skip_button)
            ?: stringResource(R.string.learning_exercises_skip_button)
    } else {
        Localizer.getString(R.string.commons_continue_button)
            ?: stringResource(R.string.commons_continue_button)
    }
    // Padding comes after background, so the surfaceBright fill also covers the inset around the
    // content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalColors.current.surfaceBright)
            .padding(dimensionResource(R.dimen.spacing_large)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoundedText(text = title, textAlign = TextAlign.Center)
        SpacerMedium()
        FadingTextLabel(text = body, textAlign = TextAlign.Center)
        SpacerMedium()
        // exercise is passed through unchanged and may be null; the try-again label is resolved
        // inline with the same Localizer-then-resource fallback as positiveText.
        exerciseDialog(
            negativeText = Localizer.getString(R.string.commons_try_again_button)
                ?: stringResource(R.string.commons_try_again_button),
            positiveText = positiveText,
            exercise = exercise,
            showNegativeButton = hasNegativeButton,
            positiveButtonEnabled = hasPositiveButton,
            negativeClick = onNegativeAction,
            positiveClick = onPositiveAction
        )
    }
}
