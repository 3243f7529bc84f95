package app.exercise

import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.domain.ExerciseType

/**
 * Sends one exercise action (confirm_answer, continue, skip) to Segment with the exercise id and
 * type. A missing analytics client skips the event, and null ids are left out.
 */
fun AppContainer.logExerciseEvent(name: String, exerciseId: String?, exerciseType: ExerciseType) {
    val properties = mutableMapOf("action" to name)
    exerciseId?.let { properties["exercise_id"] = it }
    exerciseType.id?.let { properties["exercise_type_id"] = it }
    exerciseType.category?.let { properties["exercise_category"] = it.name }
    analytics?.track<Map<String, String>>("exercise_action", properties)
}
