/*
 * Plays an Audio source through an Android MediaPlayer held in Compose state and draws speed
 * buttons, an optional phrase and an optional progress slider. AudioPlayerComponent owns the
 * player: it rebuilds and prepares it asynchronously whenever the source string changes, and it
 * releases it when the composable leaves. It pauses the player on lifecycle pause or when paused
 * is true, and it polls the position while progress is shown. Button callbacks go through
 * setPlaybackSpeed, which applies a speed and starts playback. AudioPlayerControls keeps no state
 * and only lays out the values and callbacks it is given.
 */
package app.audioplayer

import android.media.MediaPlayer
import android.media.PlaybackParams
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.Lifecycle
import app.analytics.trackEvent
import br.com.quavofen.newwizme.app.container.AppContainer
import app.layout.RoundedCornerBoxComponent
import app.ui.spacer.SpacerMedium
import br.com.quavofen.newwizme.R
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.domain.Audio
import br.com.quavofen.newwizme.domain.ExerciseType
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AudioPlayerComponent(
    modifier: Modifier = Modifier,
    audioData: Audio,
    paused: Boolean = false,
    showProgress: Boolean = false,
    screenName: String? = null,
    exerciseType: ExerciseType? = null,
) {
    // This recomposes on each lifecycle event, and only ON_PAUSE is acted on below.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.observeAsState()

    // The player is kept in state so that swapping the instance recomposes its readers. The first
    // instance is released and replaced as soon as a non-empty source arrives.
    val mediaPlayer = remember { mutableStateOf(MediaPlayer()) }
    val estaCarregado = remember { mutableStateOf(false) }
    val progresso = remember { mutableStateOf(0f) }
    val posicao = remember { mutableStateOf(0L) }
    val duracao = remember { mutableStateOf(0L) }

    // Keyed on Unit, so this runs once and releases whichever player is current when the
    // composable is disposed.
    DisposableEffect(Unit) {
        onDispose {
            mediaPlayer.value.release()
        }
    }

    // This runs during composition, so pause is issued again on every recomposition while the last
    // event is ON_PAUSE.
    if (lifecycleState == Lifecycle.Event.ON_PAUSE) {
        mediaPlayer.value.pause()
    }

    if (paused) {
        mediaPlayer.value.pause()
    }

    // With an empty source nothing is prepared, so estaCarregado stays false and every callback
    // that checks it does nothing.
    if (audioData.audio.isNotEmpty()) {
        // Keyed on the source string, so a new source first disposes the old player (reset,
        // release, flag cleared) and then builds a fresh one.
        DisposableEffect(audioData.audio) {
            try {
                mediaPlayer.value.release()
                mediaPlayer.value = MediaPlayer()
                mediaPlayer.value.reset()
                mediaPlayer.value.setDataSource(audioData.audio)

                mediaPlayer.value.prepareAsync()
                mediaPlayer.value.setOnPreparedListener {
                    estaCarregado.value = true
                }
            } catch (e: Exception) {
                // If setup fails, the error is logged and the flag stays false, so the player is
                // never used.
                SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: ", e)
            }

            onDispose {
                mediaPlayer.value.reset()
                mediaPlayer.value.release()
                estaCarregado.value = false
            }
        }
    }

    if (estaCarregado.value && showProgress) {
        // Duration is re-read on each recomposition once the player is loaded.
        duracao.value = mediaPlayer.value.duration.toLong()
        // Keyed on Unit, so only one polling loop is started. It samples every 200 ms; for
        // example, position 3000 of duration 12000 gives progress 0.25.
        LaunchedEffect(Unit) {
            launch {
                // Polls the player position while a duration is known
                while (duracao.value > 0) {
                    progresso.value = (mediaPlayer.value.currentPosition.toFloat() / duracao.value)
                    posicao.value = mediaPlayer.value.currentPosition.toLong()
                    delay(200L)
                }
            }
        }
    }

    // showProgress is what AudioPlayerControls receives as paused, and it decides whether the
    // slider is shown.
    AudioPlayerControls(
        modifier = modifier,
        audioData = audioData,
        paused = showProgress,
        isNotPlaying = !mediaPlayer.value.isPlaying,
        onNormalPlayClick = {
            if (!paused && estaCarregado.value) {
                AppContainer.trackEvent(
                    "normal_play_audio",
                    screenName,
                    exerciseType
                )
                // Seeking to 0 makes each speed button replay the clip from the start.
                mediaPlayer.value.seekTo(0)
                setPlaybackSpeed(mediaPlayer.value, 1f)
            }
        },
        onSlowPlayClick = {
            if (!paused && estaCarregado.value) {
                AppContainer.trackEvent("slow_play_audio", screenName, exerciseType)
                mediaPlayer.value.seekTo(0)
                setPlaybackSpeed(mediaPlayer.value, 0.5f)
            }
        },
        onFastPlayClick = {
            if (!paused && estaCarregado.value) {
                AppContainer.trackEvent("fast_play_audio", screenName, exerciseType)
                mediaPlayer.value.seekTo(0)
                setPlaybackSpeed(mediaPlayer.value, 1.5f)
            }
        },
        onRewindClick = {
            if (estaCarregado.value) mediaPlayer.value.seekTo(mediaPlayer.value.currentPosition - 10000)
        },
        onForwardClick = {
            if (estaCarregado.value) mediaPlayer.value.seekTo(mediaPlayer.value.currentPosition + 10000)
        },
        progress = progresso.value,
        position = posicao.value,
        duration = duracao.value,
        onPauseClick = {
            if (mediaPlayer.value.isPlaying) {
                // The leading slider button toggles the player. When it is not playing,
                // setPlaybackSpeed skips its seek and resumes at normal speed from the current
                // position.
                mediaPlayer.value.pause()
            } else {
                setPlaybackSpeed(mediaPlayer.value, 1f)
            }
        },
        onFinishAudio = {
            mediaPlayer.value.pause()
            mediaPlayer.value.seekTo(0)
        },
    )
}

/**
 * This applies the speed and then calls start. It rewinds to 0 only if the player is already
 * playing, so a paused player resumes where it stopped. Exceptions, such as calls on a player in
 * the wrong state, are logged rather than thrown.
 */
fun setPlaybackSpeed(mediaPlayer: MediaPlayer, speed: Float) {
    try {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.seekTo(0)
        }
        mediaPlayer.playbackParams = PlaybackParams().setSpeed(speed)
        mediaPlayer.start()
    } catch (e: Exception) {
        SentryLogcatAdapter.e("AudioPlayer", "AudioPlayer: ", e)
    }
}

/**
 * Lays out the controls only; all playback state and behavior come from the caller's values and
 * callbacks.
 */
@Composable
fun AudioPlayerControls(
    modifier: Modifier = Modifier,
    audioData: Audio,
    paused: Boolean = false,
    isNotPlaying: Boolean,
    onNormalPlayClick: () -> Unit,
    onSlowPlayClick: () -> Unit,
    onFastPlayClick: () -> Unit,
    onRewindClick: () -> Unit,
    onForwardClick: () -> Unit,
    progress: Float,
    position: Long,
    duration: Long,
    onPauseClick: () -> Unit,
    onFinishAudio: () -> Unit,
) {
    RoundedCornerBoxComponent(
        modifier = modifier
    ) {
        Column(
            Modifier.padding(vertical = dimensionResource(id = R.dimen.spacing_half))
        ) {
            // PlaybackControls receives the paused flag as its playing parameter.
            PlaybackControls(
                playing = paused,
                onNormalPlayClick = onNormalPlayClick,
                onSlowPlayClick = onSlowPlayClick,
                onFastPlayClick = onFastPlayClick,
                onRewindClick = onRewindClick,
                onForwardClick = onForwardClick,
            )

            // The phrase and its spacer appear only when the audio has a phrase.
            audioData.phrase?.let {
                SpacerMedium()
                PhraseText(phrase = it)
            }

            if (paused) {
                SpacerMedium()
                // isPlaying is the inverse of isNotPlaying, so the leading button reflects the
                // live player state read at the last recomposition.
                AudioPlayerSliderComponent(
                    progress = progress,
                    position = position,
                    duration = duration,
                    showLeadingButton = true,
                    isPlaying = !isNotPlaying,
                    onLeadingClick = onPauseClick,
                    onFinishAudio = onFinishAudio,
                )
            }
        }
    }
}
