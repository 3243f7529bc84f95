/*
 * Plays one video with ExoPlayer inside Compose, with optional WebVTT subtitles, tap-toggled
 * controls and a hand-off to a full-screen activity that sends its playback state back. The
 * PlayerView and the player are built once and tied together in a DisposableEffect, which releases
 * the player when the composable leaves. A listener reports readiness, duration and the end of
 * playback through Compose state that the overlay reads. A syncNeeded gate pushes initialState, or
 * the state returned from full screen, into the player on the first composition and after each
 * return.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import br.com.quavofen.newwizme.app.ui.common.components.videoplayer.VideoFullScreenActivity
import br.com.quavofen.newwizme.app.ui.common.observeAsState
import br.com.quavofen.newwizme.domain.Subtitle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import kotlinx.coroutines.delay
import lazylayout.applySubtitle

/**
 * A composable function that displays a video player using ExoPlayer.
 *
 * The component allows the user to enter full-screen mode.
 *
 * @param videoUrl The URL of the video to be played.
 */
@Composable
@Suppress("UnnecessarySafeCall", "LongMethod")
fun VideoPlayerComponent(
    videoUrl: String,
    subtitles: List<Subtitle>? = null,
    context: Context,
    muted: Boolean = false,
    fullScreen: Boolean = false,
    initialState: VideoState? = null,
    autoPlay: Boolean = false,
    onStateChanged: (VideoState) -> Unit = { _ -> },
    onVideoPlayed: () -> Unit,
    onVideoDuration: (Long) -> Unit,
) {
    // Starts true so the first composition pushes the saved state into the player; the launcher
    // result sets it again after full screen.
    var syncNeeded by remember { mutableStateOf(true) }
    // Last known position, play flag, mute and subtitle; replaced by initialState or by the state
    // the full-screen activity returns.
    var state by remember { mutableStateOf(VideoState()) }
    // Tracks the play flag this component asked for, not player.isPlaying; the overlay toggles it
    // and a lifecycle pause clears it.
    var playing by remember { mutableStateOf(false) }
    var showTouchable by remember { mutableStateOf(false) }
    var controlsVisible by remember { mutableStateOf(false) }
    // Written on each non-ready state change: true for STATE_ENDED, false for idle or buffering;
    // STATE_READY leaves it unchanged.
    var finishedPlay by remember { mutableStateOf(false) }
    // Copied from the parameter once, since remember has no key; only the selected flags of its
    // entries change afterwards.
    var subtitlesList by remember { mutableStateOf(subtitles) }

    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle by lifecycleOwner.lifecycle.observeAsState()

    // Hides the controls 3000 ms after showTouchable turns true; setting it true while it is
    // already true changes no key, so the timer does not restart.
    LaunchedEffect(showTouchable) {
        if (showTouchable) {
            delay(3000)
            controlsVisible = false
            showTouchable = false
        }
    }
    // Built once, so fullScreen is read only here, for the subtitle padding; the built-in
    // controller is off and visibility comes only from controlsVisible.
    val playerView = remember {
        PlayerView(context).apply {
            useController = false

            setControllerAutoShow(false)
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            // A tap on the video surface flips controlsVisible, which the overlay receives.
            videoSurfaceView?.setOnClickListener { controlsVisible = !controlsVisible }

            subtitleView?.apply {
                if (this.context == null) return@apply

                // Aumenta o recuo inferior no modo tela cheia
                setPadding(0, 0, 0, if (fullScreen) 180 else 80)

                // White text with a black outline on transparent backgrounds, so captions stay
                // readable without a box.
                setStyle(
                    CaptionStyleCompat(
                        /* foregroundColor = */ Color.WHITE,
                        /* backgroundColor = */ Color.TRANSPARENT,
                        /* windowColor = */ Color.TRANSPARENT,
                        /* edgeType = */ CaptionStyleCompat.EDGE_TYPE_OUTLINE,
                        /* edgeColor = */ Color.BLACK,
                        /* typeface = */ null,
                    ),
                )
            }
        }
    }

    // Without subtitles the player gets a plain media item; otherwise it gets a custom track
    // selector and side-loaded caption tracks. Both are prepared at once but play only when
    // playWhenReady is set.
    val player = remember {
        if (subtitles == null || subtitles.isEmpty()) {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(videoUrl.toUri()))
                prepare()
            }
        } else {
            val trackSelector = DefaultTrackSelector(context).apply {
                parameters = buildUponParameters()
                    .setRendererDisabled(2, true)
                    .build()
            }

            ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .build()
                .apply {
                    // Each Subtitle becomes one VTT caption track carrying its language and the
                    // default selection flag; for example, entries "pt" and "en" give two tracks.
                    val mediaItem = MediaItem.Builder()
                        .setUri(videoUrl.toUri())
                        .setSubtitleConfigurations(
                            subtitles.map { sub ->
                                MediaItem.SubtitleConfiguration.Builder(Uri.parse(sub.url))
                                    .setMimeType(MimeTypes.TEXT_VTT)
                                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                    .setRoleFlags(C.ROLE_FLAG_CAPTION)
                                    .setLanguage(sub.language)
                                    .build()
                            },
                        )
                        .build()

                    setMediaItem(mediaItem)
                    prepare()
                }
        }
    }

    // If the activity returns a VideoState under "video_state", it replaces state and a played
    // video is reported. syncNeeded is set whether or not one came back, so the next composition
    // reapplies state.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        val returnedState = data?.getParcelableExtra<VideoState>("video_state")

        returnedState?.let {
            state = it
            if (it.videoPlayed) {
                onVideoPlayed()
            }
        }

        syncNeeded = true
    }

    // Effects run after composition, so this seek to 0 overrides the position applied by the sync
    // block. showTouchable is set even without autoPlay, which starts the hide timer.
    LaunchedEffect(autoPlay) {
        if (autoPlay) {
            player.seekTo(0)
            player.playWhenReady = true
        }

        showTouchable = true
    }

    /**
     * Listens to player state changes and errors; added once per player, not on each recomposition
     */
    remember(player) { player.addListener(
        object : Player.Listener {
            // Set by a retry and cleared once the player is ready again, so a source that keeps
            // failing is prepared again only once.
            var retried = false

            // Runs on every transition to STATE_READY, including after seeks and rebuffering, so
            // onVideoDuration can be called many times with the same value.
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    retried = false
                    controlsVisible = true
                    val duration = player.duration
                    onVideoDuration(duration)
                } else {
                    finishedPlay = playbackState == Player.STATE_ENDED
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // This reads player.playerError instead of the callback argument. Only source
                // errors that carry a source exception are retried, once until the player is ready
                // again; any other error, or a second one, leaves the player idle.
                val playerError = player.playerError
                // Source errors are retried by preparing the player again
                if (playerError != null && playerError.type == ExoPlaybackException.TYPE_SOURCE &&
                    playerError.sourceException != null && !retried
                ) {
                    retried = true
                    player.prepare()
                }
            }
        },
    ) }

    // Runs in the composition body, so the flag keeps it to once per request. A non-null
    // initialState takes precedence over state, including a state just returned from full screen.
    if (syncNeeded) {
        state = initialState ?: state

        player.apply {
            seekTo(state.position)
            playWhenReady = state.videoPlaying
            playing = state.videoPlaying
            // Either flag silences playback: for example, muted=false with state.mute=true gives
            // volume 0.
            volume = if (muted || state.mute) 0f else 1f

            // With no saved subtitle, the Subtitle.createOff() value is applied instead.
            val selectedSubtitle = (
                state.selectedSubtitle
                    ?: Subtitle.createOff()
                )

            if (subtitlesList != null) {
                // Marks as selected every entry whose language equals the chosen one and clears
                // the rest.
                subtitlesList = subtitlesList?.map { it.copy(selected = it.language == selectedSubtitle.language) }
                applySubtitle(player, selectedSubtitle, context)
            }
        }
        syncNeeded = false
    }

    // Each recomposition while the last observed event is ON_PAUSE forces a pause; a later resume
    // does not restart playback.
    if (lifecycle == Lifecycle.Event.ON_PAUSE) {
        player.playWhenReady = false
        playing = false
    }

    Surface {
        // The Unit key attaches the player once; onDispose releases it, so the player must not be
        // used after this composable leaves.
        DisposableEffect(Unit) {
            playerView.player = player

            onDispose {
                player.release()
            }
        }
        AndroidView(
            factory = { playerView },
        )
        // The overlay callbacks below drive play and pause, subtitle choice and the full-screen
        // round trip, reusing the same player and subtitlesList.
        showOverlay(
            showControls = playing && !finishedPlay,
            player = player,
            isMuted = finishedPlay,
            isLive = controlsVisible,
            isVisible = fullScreen,
            subtitles = subtitlesList,
            onSubtitleSelected = { subtitle ->
                applySubtitle(player, subtitle, context)
                subtitlesList = subtitlesList?.map { it.copy(selected = it.language == subtitle?.language) }
            },
            onFullScreenClick = {
                val currentPosition = player.currentPosition
                val isPlaying = player.isPlaying

                val selectedSubtitleAtual = subtitlesList?.firstOrNull { it.selected }

                val currentState = VideoState(
                    position = currentPosition,
                    videoPlaying = isPlaying,
                    mute = muted,
                    selectedSubtitle = selectedSubtitleAtual,
                )

                val list = subtitlesList
                val intent = Intent(context, VideoFullScreenActivity::class.java).apply {
                    // The snapshot is taken from player.isPlaying and player.currentPosition at
                    // the moment of the tap; "video_state" is the same key the launcher result
                    // reads back.
                    putExtra("video_url", videoUrl)
                    putExtra("video_state", currentState)
                    if (list != null) {
                        // The list is copied into an ArrayList because the Intent extra needs one.
                        putParcelableArrayListExtra("video_subtitles", ArrayList(list))
                    }
                }

                launcher.launch(intent)
            },
            onVideoPlayedChange = {
                if (finishedPlay) {
                    // After playback has ended, a tap replays from the start instead of toggling.
                    player.playWhenReady = true
                    player.seekTo(0L)
                } else {
                    // Inverts the requested play flag; onVideoPlayed is called on every toggle,
                    // pauses included.
                    player.playWhenReady = !playing
                    playing = !playing
                    showTouchable = true
                    onVideoPlayed()
                }
            },
            onExitFullScreenClick = {
                onStateChanged(
                    VideoState(
                        position = player.currentPosition,
                        videoPlaying = player.isPlaying,
                        selectedSubtitle = subtitlesList?.firstOrNull { it.selected },
                    ),
                )
            },
        )
    }
}
