/*
 * Each invocation first records play_video with the exercise id and exercise type via
 * AppContainer, and only then calls showVideo on the model.
 */
package app.exercise.video

import app.analytics.logEvent
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.app.ui.exercise.video.VideoViewModel
import br.com.quavofen.newwizme.domain.Exercise

class PlayExerciseVideoFromPadded(
    val exercise: Exercise,
    val model: VideoViewModel
): () -> Unit {
    override fun invoke() {
        AppContainer.logEvent(
            "play_video",
            exercise.id,
            exercise.exerciseType
        )
        model.showVideo()
    }
}
