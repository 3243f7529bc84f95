package app.player

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import br.com.quavofen.newwizme.domain.Subtitle
import com.google.android.exoplayer2.Player

/**
 * Video Overlay Composable
 *
 * This composable shows the video overlay, which is made up of a PlayerSliderComponent and a SeekButtons composable.
 *
 */
@Composable
fun showOverlay(
    showControls: Boolean,
    player: Player,
    isMuted: Boolean = false,
    isLive: Boolean,
    isVisible: Boolean,
    subtitles: List<Subtitle>? = null,
    onSubtitleSelected: (Subtitle) -> Unit = {},
    onFullScreenClick: () -> Unit,
    onVideoPlayedChange: (Boolean) -> Unit,
    onExitFullScreenClick: () -> Unit,
) {

    /* Back press leaves full screen */
    if (isVisible) {
        // Registered only while isVisible is true. Otherwise back presses go to whatever other
        // handler is active.
        BackHandler(
            onBack = onExitFullScreenClick
        )
    }

    /* Shows the player controls, fading in and out */
    AnimatedVisibility(visible = isLive, enter = fadeIn(), exit = fadeOut()) {
        // Controls take 95% of the available width and height. Seek buttons move the position by
        // 15000 ms, so rewinding within the first 15 s passes a negative position to seekTo.
        Box(modifier = Modifier.fillMaxSize(0.95f)) {
            // Drawn first, so SeekButtons, declared later in the same Box, sits on top of the
            // slider.
            PlayerSliderComponent(
                player = player,
                isFullScreen = isVisible,
                subtitles = subtitles,
                onSubtitleSelected = onSubtitleSelected,
                onFullScreenClick = onFullScreenClick,
                onExitFullScreenClick = onExitFullScreenClick
            )

            /* Shows centered buttons for rewind, fast forward and play/pause */
            SeekButtons(
                showControls = isVisible,
                isVisible = showControls,
                isLive = isMuted,
                playButtonClickAction = { onVideoPlayedChange(it) },
                fastForwardClickAction = {
                    player.seekTo(player.currentPosition + 15000)
                },
                rewindClickAction = {
                    player.seekTo(player.currentPosition - 15000)
                }
            )
        }
    }
}
