/*
 * Draws a full-width, pill-shaped Material button whose colors depend on the exercise passed in.
 * If the exercise has a theme, the button takes its background color from that theme and uses
 * bright content. Otherwise the button uses neutral surface colors. Both branches use the same
 * disabled colors. Size and side padding come from dimension resources.
 */
package app.exercise.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.domain.Exercise

@Composable
fun ExerciseButton(
    modifier: Modifier = Modifier, exercise: Exercise? = null, enabled: Boolean = true, onClick: () -> Unit, content: @Composable (RowScope.() -> Unit)
) {
    // This is null when either the exercise or its theme is missing, and both cases fall back to
    // the neutral palette below.
    val exerciseTheme = exercise?.exerciseTheme

    val exerciseColors = if (exerciseTheme != null) {
        ButtonDefaults.buttonColors(
            backgroundColor = exerciseTheme.buttonBackgroundColor,
            contentColor = LocalColors.current.surfaceBright,
            disabledBackgroundColor = LocalColors.current.surfaceContainerHigh,
            disabledContentColor = LocalColors.current.surfaceDim,
        )
    } else {

        ButtonDefaults.buttonColors(

            backgroundColor = LocalColors.current.surfaceContainer,
            contentColor = LocalColors.current.surfaceDim,
            disabledBackgroundColor = LocalColors.current.surfaceContainerHigh,
            disabledContentColor = LocalColors.current.surfaceDim,
        )
    }

    // The caller's modifier comes first, then the padding, then fillMaxWidth. Because the padding
    // is applied before the width, the padding shrinks the button inside the full width.
    // RoundedCornerShape(50) means 50 percent corners, which gives the button fully rounded ends.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.button_min_width))
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.button_height)),
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = exerciseColors,
        content = content,
    )
}
