package app.exercise

import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.domain.ExerciseType

/**
 * Sends one exercise action (confirm_answer, continue, skip) to Segment with the exercise id and
 * type. A missing analytics client skips the event, and null ids are left out.
 */
fun AppContainer.logExerciseEvent(name: String, exerciseId: String?, exerciseType: ExerciseType) =
    app.analytics.logExerciseEvent(name, exerciseId, exerciseType)

/**
 * Sends one recording action (recording, stop_recording, play_recording, ...) to Segment with the
 * exercise code and type when known.
 */
fun logRecordingEvent(name: String, exerciseCode: String?, exerciseType: ExerciseType?) {
    val properties = mutableMapOf("action" to name)
    exerciseCode?.let { properties["exercise_id"] = it }
    exerciseType?.id?.let { properties["exercise_type_id"] = it }
    exerciseType?.category?.let { properties["exercise_category"] = it.name }
    AppContainer.analytics?.track<Map<String, String>>("recording_action", properties)
}
