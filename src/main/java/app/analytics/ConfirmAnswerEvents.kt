package app.analytics

import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.domain.ExerciseType

/**
 * Sends one exercise action (confirm_answer, ...) with the exercise id and type, as the other
 * exercise events do. A missing analytics client skips the event, and null ids are left out.
 */
fun logExerciseEvent(name: String, exerciseId: String?, exerciseType: ExerciseType?) {
    val properties = mutableMapOf("action" to name)
    exerciseId?.let { properties["exercise_id"] = it }
    exerciseType?.id?.let { properties["exercise_type_id"] = it }
    exerciseType?.category?.let { properties["exercise_category"] = it.name }
    AppContainer.analytics?.track<Map<String, String>>("exercise_action", properties)
}

/**
 * The confirm-answer event of the put-in-order exercise, logged like every other exercise event.
 */
fun trackAppCenterConfirmAnswer(name: String, exerciseId: String?, exerciseType: ExerciseType?) =
    logExerciseEvent(name, exerciseId, exerciseType)
