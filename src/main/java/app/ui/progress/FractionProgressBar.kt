/*
 * Draws one row with a weighted progress bar, a spacer and a "current/max" text label. The bar's
 * percent is computed from the two integers with integer arithmetic, and a zero max shows an empty
 * bar.
 */
package app.ui.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.compose.text.LinkTextLabel
import app.compose.text.progressBar
import app.ui.spacer.SpacerExtraLarge
import br.com.quavofen.newwizme.R

@Composable
public fun FractionProgress(
    modifier: Modifier = Modifier,
    current: Int,
    max: Int,
    trackColor: Color = LocalColors.current.inversePrimary,
    progressColor: Color = LocalColors.current.onPrimaryContainer,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the bar all the row width left after the spacer and the label are
        // measured.
        progressBar(
            Modifier
                .clip(ShapeDefaults.Shapes.small)
                .height(dimensionResource(R.dimen.height_progress_indicators))
                .weight(1f),
            backgroundColor = trackColor,
            color = progressColor,
            percent = if (max == 0) {
                // This guards the division below, which would throw ArithmeticException for a zero
                // max.
                0
            } else {
                // Integer division truncates, so current 2 and max 3 give 200 / 3 = 66, not 67.
                current * 100 / max
            },
        )
        SpacerExtraLarge()
        // Shows the raw counts, for example "2/3", separately from the truncated percent.
        LinkTextLabel(
            modifier = Modifier,
            text = "$current/$max",
            color = LocalColors.current.outline,
        )
    }
}
