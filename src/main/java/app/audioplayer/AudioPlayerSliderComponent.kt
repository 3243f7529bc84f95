/*
 * Draws one playback row: an optional play/pause button, a track whose filled part grows with
 * progress, and a position/duration label. The caller owns all playback state and passes it in.
 * The composable only reads that state and reports button clicks through onLeadingClick. When
 * progress reaches the end threshold, it calls onFinishAudio from a launched effect.
 */
package app.audioplayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.ui.spacer.SpacerLarge
import app.theme.LocalColors
import app.theme.ShapeDefaults
import br.com.quavofen.newwizme.R

@Composable
fun AudioPlayerSliderComponent(
    progress: Float,
    position: Long,
    duration: Long,
    showLeadingButton: Boolean = false,
    isPlaying : Boolean,
    onLeadingClick: () -> Unit = {},
    onFinishAudio: () -> Unit,
) {

    val shape = ShapeDefaults.Shapes.large
    // Track and fill share this clip and height, so the fill keeps the track's rounded shape and
    // lines up with it exactly.
    val barModifier = Modifier.clip(shape).height(dimensionResource(R.dimen.slider_height_bar))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.slider_horizontal_padding)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showLeadingButton) {
            // onLeadingClick is passed straight through, and the icon changes only when the caller
            // sends back a new isPlaying or progress.
            IconButton(
                onClick = onLeadingClick,
                modifier = Modifier.size(
                    dimensionResource(R.dimen.card_icon_size),
                ),
            ) {
                // Sem progresso, mostra o ícone de pausa.
                if(progress > 0f)
                    // Reached only when progress is above 0. A playing state shows pause and a
                    // paused state shows play. At progress 0 or below, pause shows whatever
                    // isPlaying is.
                    if (isPlaying) {
                        Icon(
                            painterResource(R.drawable.ic_baseline_pause_24),
                            contentDescription = null,
                            tint = LocalColors.current.primary,
                        )
                    } else {
                        Icon(
                            painterResource(R.drawable.ic_baseline_play_arrow_24),
                            contentDescription = null,
                            tint = LocalColors.current.primary,
                        )
                    }
                else
                    Icon(
                        painterResource(R.drawable.ic_baseline_pause_24),
                        contentDescription = null,
                        tint = LocalColors.current.primary,
                    )
            }
        }

        // weight(1f) gives the track all the row width left after the button, spacer and label.
        Box(
            modifier = barModifier.weight(1f).background(
                color = LocalColors.current.onError.copy(alpha = 0.3f)
            ),
            contentAlignment = Alignment.CenterStart
        ) {
            // fillMaxWidth(progress) sizes the fill as a fraction of the track, so progress 0.25
            // fills a quarter of it, and CenterStart keeps the fill anchored at the left edge.
            Box(
                modifier = barModifier
                    .background(
                        color = LocalColors.current.primary
                    )
                    .fillMaxWidth(progress)
            )
        }

        SpacerLarge()

        AudioTimeLabel(
            position = position,
            duration = duration
        )
    }

    // Inicia rotina para finalizar o áudio.
    if (progress >= 0.99) {
        // The 0.99 threshold fires just before a full bar, so 0.995 qualifies. Keyed on Unit, the
        // effect runs once while the condition holds. If progress drops below 0.99 and rises
        // again, the effect leaves and re-enters composition and fires again.
        LaunchedEffect(Unit) {
            // Runs in the effect's coroutine after composition, not during composition itself.
            onFinishAudio()
        }
    }
}
