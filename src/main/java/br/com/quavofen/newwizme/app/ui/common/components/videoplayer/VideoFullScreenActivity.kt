/*
 * Plays a video full screen and returns the player's state to the caller. onCreate reads the URL,
 * starting state and subtitles from the launching intent and renders VideoPlayerComponent in
 * full-screen mode. The first state change the player reports becomes the activity's result, and
 * the activity then finishes.
 */
package br.com.quavofen.newwizme.app.ui.common.components.videoplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.cache.ApplangaContextWrapper
import app.player.VideoPlayerComponent
import app.player.VideoState
import app.theme.WizardTheme
import br.com.quavofen.newwizme.domain.Subtitle

/**
 * Plays "video_url" full screen from the "video_state" and "video_subtitles" extras that
 * VideoPlayerComponent sends, and hands the player's state back under "video_state" when full
 * screen is left.
 */
class VideoFullScreenActivity : ComponentActivity() {

    /**
     * Routes this screen's string lookups through ApplangaContextWrapper, as LoginBaseActivity
     * does.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ApplangaContextWrapper(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL becomes an empty string; a missing state or subtitle list stays null and
        // is passed on unchanged.
        val videoUrl = intent.getStringExtra("video_url") ?: ""
        val initialState = intent.getParcelableExtra<VideoState>("video_state")
        val subtitles = intent.getParcelableArrayListExtra<Subtitle>("video_subtitles")
        // Both callbacks capture this local. onVideoPlayed sets it, and onStateChanged writes it
        // into the returned state, so the caller gets the played flag tracked here, starting from
        // the incoming state's value.
        var videoPlayed = initialState?.videoPlayed ?: false

        setContent {
            WizardTheme {
                // Playback starts muted only when the incoming state says so.
                VideoPlayerComponent(
                    videoUrl = videoUrl,
                    subtitles = subtitles,
                    context = this,
                    muted = initialState?.mute ?: false,
                    fullScreen = true,
                    initialState = initialState,
                    onStateChanged = { state ->
                        state.videoPlayed = videoPlayed
                        setResult(RESULT_OK, Intent().putExtra("video_state", state))
                        finish()
                    },
                    onVideoPlayed = { videoPlayed = true },
                    onVideoDuration = {},
                )
            }
        }
    }
}
