package app.analytics

import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.domain.ExerciseType

/**
 * Sends an exercise event with the exercise id and type name; nothing is sent while analytics is
 * not set up.
 */
fun AppContainer.logEvent(event: String, id: String?, type: ExerciseType?) {
    AnalyticsHelper.logAction(event, mapOf("exercise_id" to id.orEmpty(), "exercise_type" to type?.name.orEmpty()))
}

/**
 * Sends an audio player event with the screen it was played on and the exercise type name.
 */
fun AppContainer.trackEvent(event: String, screenName: String?, type: ExerciseType?) {
    AnalyticsHelper.logAction(event, mapOf("screen_name" to screenName.orEmpty(), "exercise_type" to type?.name.orEmpty()))
}
