package app.player

import br.com.quavofen.newwizme.domain.Subtitle
import o0.l1_2
import pe.s_2

class VideoStateProvider(
    val onStateChanged: (VideoState) -> Unit,
    val player: s_2,
    val subtitles: l1_2<List<Subtitle>?>,
) : () -> Unit {

    override fun invoke() {
        val position = player.i()
        val playing = player.I()
        // Null when the list is null or nothing is selected; with several selected, the first
        // wins.
        val selectedSubtitle = getSubtitleList(subtitles)?.find { it.selected }
        val state = VideoState(
            position = position,
            videoPlaying = playing,
            selectedSubtitle = selectedSubtitle,
        )
        onStateChanged(state)
    }
}
