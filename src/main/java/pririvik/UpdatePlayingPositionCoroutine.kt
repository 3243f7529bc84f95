package pririvik

import br.com.quavofen.newwizme.app.ui.exercise.pririvik.PririVikViewModel
import br.com.quavofen.newwizme.domain.AudioPlayingInfo
import kotlinx.coroutines.delay

class UpdatePlayingPositionCoroutine(val model: PririVikViewModel) {
    suspend fun invokeSuspend() {
        // progress is a 0–1 fraction, so position 30000 with duration 120000 gives 0.25. A
        // zero duration yields 0 instead of NaN.
        model.playingInfo.value = AudioPlayingInfo(
            audioDuration = model.player.duration,
            playingPosition = model.player.currentPosition,
            progress = if (model.player.duration > 0) model.player.currentPosition
                .toFloat() / model.player.duration else 0f
        )

        delay(500)

        // The flag is checked after the delay, so polling continues only while it stays true.
        if (model.updatePositionEnabled) {
            model.refreshPosition()
        }
    }
}
