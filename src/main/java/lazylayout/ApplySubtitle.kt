package lazylayout

import android.content.Context
import br.com.quavofen.newwizme.domain.Subtitle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Shows the subtitle track of the given language; null or the "Off" entry switches the text
 * renderer (index 2, as VideoPlayerComponent sets it up) off.
 */
fun applySubtitle(player: ExoPlayer, subtitle: Subtitle?, context: Context) {
    val trackSelector = player.trackSelector as? DefaultTrackSelector ?: return
    val off = subtitle == null || subtitle.language == Subtitle.SUBTITLE_OFF
    trackSelector.parameters = trackSelector.buildUponParameters()
        .setRendererDisabled(2, off)
        .setPreferredTextLanguage(if (off) null else subtitle?.language)
        .build()
}
