/*
 * Stacks an optional outlined negative button, an extra-large spacer and a PrimaryButton into a
 * centered column, with twoButtonDialog pinning that column to the bottom of a larger area. When
 * an Exercise with a non-null exerciseTheme is given, its buttonBackgroundColor drives the
 * negative button's content and border and the positive button's container. Without one, the
 * colors come from LocalColors. Click handling is only forwarded to the caller's lambdas; no state
 * is kept here.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.theme.ShapeDefaults.Shapes
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.domain.Exercise

/**
 * Only seven of exerciseDialog's options are forwarded, so exercise, negativeButtonEnabled and
 * positiveButtonLoading keep their defaults of null, true and false.
 */
@Composable
fun twoButtonDialog(
    modifier: Modifier = Modifier.fillMaxSize(),
    negativeText: String,
    positiveText: String,
    showNegativeButton: Boolean = true,
    positiveButtonEnabled: Boolean = false,
    negativeClick: () -> Unit,
    positiveClick: () -> Unit,
) {
    // BottomStart places the full-width column at the bottom of the box, which by default fills
    // all the space it is given.
    Box(modifier = modifier, contentAlignment = Alignment.BottomStart) {
        exerciseDialog(
            modifier = Modifier.fillMaxWidth().padding(dimensionResource(2131165795)),
            negativeText = negativeText,
            positiveText = positiveText,
            showNegativeButton = showNegativeButton,
            positiveButtonEnabled = positiveButtonEnabled,
            negativeClick = negativeClick,
            positiveClick = positiveClick,
        )
    }
}

@Composable
fun exerciseDialog(
    modifier: Modifier = Modifier.fillMaxWidth(),
    negativeText: String,
    positiveText: String,
    exercise: Exercise? = null,
    showNegativeButton: Boolean = true,
    negativeButtonEnabled: Boolean = true,
    positiveButtonEnabled: Boolean = false,
    positiveButtonLoading: Boolean = false,
    negativeClick: () -> Unit,
    positiveClick: () -> Unit,
) {
    Column (
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A themed exercise gets a transparent button with the theme's color as its content color,
        // while the unthemed path uses surfaceBright and primary; both use outline for disabled
        // content.
        val colors = if(exercise?.exerciseTheme != null) {
            ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.Transparent,
                contentColor = exercise.exerciseTheme.buttonBackgroundColor,
                disabledContentColor = LocalColors.current.outline
            )
        } else {
            ButtonDefaults.outlinedButtonColors(
                backgroundColor = LocalColors.current.surfaceBright,
                contentColor = LocalColors.current.primary,
                disabledContentColor = LocalColors.current.outline
            )
        }

        // The theme color wins even when the negative button is disabled, and only without a theme
        // does the enabled flag choose the border color. For example, if exercise is null and
        // negativeButtonEnabled is false, the border is outline.
        val borderColor = exercise?.exerciseTheme?.buttonBackgroundColor ?: if (negativeButtonEnabled) {
            LocalColors.current.primary
        } else {
            LocalColors.current.outline
        }
        val negativeButtonAvailable = showNegativeButton
        // When this is false, no negative button is composed, but the spacer still is, so the
        // positive button keeps the same gap above it.
        if (negativeButtonAvailable) {
            val borderStrokeSize = dimensionResource(R.dimen.default_border_stroke)
            OutlinedButton(
                onClick = { negativeClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.standard_padding)),
                enabled = negativeButtonEnabled,
                shape = Shapes.medium,
                border = BorderStroke(width = borderStrokeSize, color = borderColor),
                colors = colors
            ) {
                Text(text = negativeText, style = MaterialTheme.typography.button)
            }
        }

        SpacerExtraLarge()

        // The container color follows the same theme-or-primary rule as the border.
        // positiveButtonEnabled defaults to false, so callers must pass true to make the button
        // clickable.
        PrimaryButton(
            text = positiveText,
            onClick = positiveClick,
            containerColor = exercise?.exerciseTheme?.buttonBackgroundColor ?: LocalColors.current.primary,
            enabled = positiveButtonEnabled,
            loading = positiveButtonLoading
        )
    }
}
