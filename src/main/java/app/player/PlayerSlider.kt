/*
 * Renders a playback control bar for an ExoPlayer Player with elapsed time, a seek slider, the
 * total duration, an optional subtitle menu and a full-screen toggle. A coroutine polls the player
 * every 200 ms and writes the position fraction and the elapsed milliseconds into two remembered
 * states, which the slider and the left label read. While the slider is pressed or dragged,
 * polling leaves those states alone so the user's value is not overwritten. On release, the chosen
 * fraction is converted to milliseconds and passed to seekTo. SubtitleMenu opens a dropdown whose
 * items report the chosen subtitle and close the menu through SubtitleItemOnClick.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.compose.text.PulsingText
import app.theme.LocalColors
import app.ui.spacer.SpacerExtraLarge
import app.ui.spacer.SpacerLarge
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.formatMillis
import br.com.quavofen.newwizme.domain.Subtitle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToLong
import com.google.android.exoplayer2.Player

@Composable
fun PlayerSliderComponent(
    player: Player,
    isFullScreen: Boolean,
    subtitles: List<Subtitle>? = null,
    onSubtitleSelected: (Subtitle) -> Unit = {},
    onFullScreenClick: () -> Unit,
    onExitFullScreenClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    val interactionSource = remember { MutableInteractionSource() }
    // The same interaction source is passed to the Slider, so these flags track touches on it. The
    // poll loop checks both, so a plain tap without a drag also pauses updates.
    val isDragged by interactionSource.collectIsDraggedAsState()
    val isTapped by interactionSource.collectIsPressedAsState()

    // Total duration in milliseconds, read at composition, for the right-hand label and the seek
    // target. The poll loop reads the live duration for the fraction.
    val progress = player.duration
    // Fraction of the duration in 0f..1f, matching the Slider's default range. It is written by
    // both the poll loop and onValueChange.
    val sliderValue = remember { mutableStateOf(0f) }
    // Elapsed playback position in milliseconds, shown on the left label.
    val deltaTime = remember { mutableStateOf(0L) }

    // Polls the playback position while the user is not interacting with the slider
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            while (true) {
                if (!isDragged && !isTapped) {
                    val duration = player.duration
                    // The fraction is skipped when the duration is not positive, which avoids
                    // division by zero or a negative fraction. The elapsed label below still
                    // updates.
                    if (duration > 0) {
                        // For example, a position of 45000 ms in a duration of 180000 ms gives
                        // 0.25.
                        sliderValue.value = player.currentPosition.toFloat() / duration
                    }

                    deltaTime.value = player.currentPosition
                }
                // The 200 ms interval sets how often the thumb and the elapsed label refresh
                // during playback.
                delay(200)
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .background(
                    LocalColors.current.surfaceContainerLow.copy(alpha = 0.2f)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SpacerLarge()

            PulsingText(
                text = deltaTime.value.formatMillis(),
                color = LocalColors.current.surfaceDim,
                pulsing = false
            )

            // onValueChange only moves the thumb locally. The seek waits for
            // onValueChangeFinished, which turns the fraction into milliseconds using the duration
            // read at composition. For example, 0.25 × 120000 gives 30000 ms, which is sent to
            // seekTo and shown on the left label straight away.
            Slider(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = dimensionResource(R.dimen.padding_small_2)
                    ),
                value = sliderValue.value,
                onValueChange = { newValue ->
                    sliderValue.value = newValue
                },
                onValueChangeFinished = {
                    val newTime = (sliderValue.value * progress).roundToLong()
                    player.seekTo(newTime)
                    deltaTime.value = newTime
                },
                interactionSource = interactionSource
            )

            PulsingText(
                text = progress.formatMillis(),
                color = LocalColors.current.surfaceDim,
                pulsing = false
            )

            SpacerExtraLarge()

            // The menu appears only when the list is non-null and has at least one entry.
            if (!subtitles.isNullOrEmpty()) {
                SubtitleMenu(
                    subtitles,
                    onSubtitleSelected
                )
            }

            SpacerExtraLarge()
            // A single button handles both directions. It calls onFullScreenClick when not in full
            // screen and onExitFullScreenClick otherwise, and its icon follows the same flag.
            IconButton(
                onClick = { if (!isFullScreen) onFullScreenClick() else onExitFullScreenClick() },
                modifier = Modifier.size(dimensionResource(R.dimen.padding_small)),
                content = {
                    val icon =
                        if (isFullScreen) R.drawable.ic_close_fullscreen else R.drawable.ic_fullscreen
                    Icon(
                        painterResource(icon),
                        contentDescription = null,
                        tint = LocalColors.current.surfaceDim,
                    )
                }
            )

            SpacerLarge()
        }

    }
}

@Composable
fun SubtitleMenu(
    subtitles: List<Subtitle>,
    selectSubtitle: (Subtitle) -> Unit
) {
    // Whether the dropdown is expanded. The icon button toggles it, dismissal clears it, and
    // choosing an item also clears it.
    val selectedState = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The closed-subtitle icon is shown only when an entry whose language is "Off" is marked
        // selected. In every other case, including when no such entry exists, the open icon is
        // shown.
        IconButton(
            onClick = { selectedState.value = !selectedState.value },
            content = {
                val icon =
                    if (subtitles.find { it.language == "Off" }?.selected == true) R.drawable.ic_sub_close else R.drawable.ic_sub_open
                Icon(
                    painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.padding_extra_small)),
                    tint = LocalColors.current.surfaceDim
                )

            }
        )

        DropdownMenu(
            modifier = Modifier.background(LocalColors.current.surfaceBright),
            expanded = selectedState.value,
            onDismissRequest = { selectedState.value = false }
        ) {
            // One item is created per subtitle, in list order. Each click handler shares
            // selectedState, so choosing an item also collapses the menu.
            subtitles.forEach { subtitle ->
                DropdownMenuItem(
                    onClick = SubtitleItemOnClick(selectSubtitle, subtitle, selectedState),
                    enabled = true
                ) {
                    with(SubtitleMenuItem(subtitle)) { invoke() }
                }
            }
        }
    }
}
