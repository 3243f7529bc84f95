/*
 * Shows a sync status panel. A pulsing label says whether answers are synced, and below it a
 * progress bar is followed by the numeric percentage. The label and one of the bar colors are both
 * chosen from syncAnswerState. progress is the only other input and is passed unchanged to both
 * the bar and the text.
 */
package app.learning.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.clip
import app.cache.Localizer
import app.compose.text.LinkTextLabel
import app.compose.text.PulsingText
import app.compose.text.progressBar
import app.learning.SyncState
import app.theme.LocalColors
import app.theme.ShapeDefaults
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import br.com.quavofen.newwizme.R

/**
 * progress defaults to 0 and is not clamped here, so a value such as 150 is passed on as is and
 * shown as "150%".
 */
@Composable
fun SyncProgressBar(
    modifier: Modifier = Modifier,
    syncAnswerState: SyncState,
    progress: Int = 0
) {
    val colors = LocalColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfaceBright)
            .padding(dimensionResource(id = R.dimen.all_dimens_two))
    ) {
        PulsingText(
            text = if (syncAnswerState == SyncState.SYNCED) {
                Localizer.getString(R.string.synced) ?: stringResource(id = R.string.synced)
            } else {
                Localizer.getString(R.string.not_synced) ?: stringResource(id = R.string.not_synced)
            }
        )
        SpacerExtraLarge()
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the bar take the width left in the row after the spacer and the
            // percentage label, so a longer label such as "100%" makes the bar slightly narrower.
            val barModifier = Modifier
                .clip(ShapeDefaults.Shapes.small)
                .height(dimensionResource(id = R.dimen.s))
                .weight(1f)
            progressBar(
                barModifier,
                colors.inversePrimary,
                if (syncAnswerState == SyncState.SYNCED) {
                    colors.onPrimaryContainer
                } else {
                    colors.primary
                },
                progress
            )
            SpacerLarge()
            LinkTextLabel(
                text = "$progress%",
                color = colors.outline
            )
        }
    }
}
