/*
 * Plays audio from a URL inside a composable, showing a looping Lottie animation while it plays
 * and a tinted static image otherwise. One MediaPlayer is kept across recompositions. A one-time
 * effect resets it, loads the url asynchronously and, if playing is true, starts it once prepared.
 * PlayerDisposable stops and releases it when the effect leaves composition. The isPlaying state
 * is set by the prepared and completion listeners and by taps, and it picks which of the two
 * visuals the Box draws.
 */
package app.audioplayer

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.MediaPlayer
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import io.sentry.android.core.SentryLogcatAdapter

@Composable
fun AudioPlayer(
    url: String,
    color: Color,
    playing: Boolean = false,
) {
    // Remembered so the same player survives recomposition; only the PlayerDisposable returned
    // below stops and releases it.
    val player = remember { MediaPlayer() }
    // A UI flag kept apart from the playing parameter: playing only enables autostart and tapping,
    // while this decides what is drawn.
    var isPlaying by remember { mutableStateOf(false) }

    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951626))
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

    // With an empty url nothing is loaded and no effect is registered.
    if (url.isNotEmpty()) {
        // Keyed on Unit, so the setup runs once per entry into composition; a later change of url
        // or playing does not run it again.
        DisposableEffect(Unit) {
            try {
                player.reset()
                player.setDataSource(url)
                // prepareAsync returns at once, and the prepared listener fires later.
                player.prepareAsync()
                // When the track ends, the UI goes back to the static image.
                player.setOnCompletionListener { isPlaying = false }

                // Start playback as soon as the source is ready
                if (playing) {
                    player.setOnPreparedListener {
                        player.start()
                        isPlaying = true
                    }
                }
            } catch (e: Exception) {
                // Failures are logged and not rethrown, so the composable still renders and the
                // disposable is still returned.
                SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: ", e)
            }

            PlayerDisposable(player)
        }
    }

    // Tapping is enabled only when playing is true.
    val modifier = if (playing) {
        Modifier.clickable {
            // Passes 1.0f to setPlaybackSpeed and shows the animation at once, without waiting for
            // any listener.
            setPlaybackSpeed(player, 1.0f)
            isPlaying = true
        }
    } else {
        Modifier
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (isPlaying) {
            LottieAnimation(
                composition = composition,
                progress = progress,
                enableMergePaths = true,
                maintainOriginalImageBounds = true,
            )
        } else {
            // Tint with SrcIn, using the platform API that is available
            val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilter(color.toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(color.toArgb(), PorterDuff.Mode.SRC_IN)
            }
            Image(
                modifier = Modifier.size(dimensionResource(2131165790)),
                painter = painterResource(2131231801),
                contentDescription = null,
                colorFilter = colorFilter.asComposeColorFilter(),
            )
        }
    }
}
