package app.analytics

import app.exercise.logExerciseEvent
import br.com.quavofen.newwizme.app.container.AppContainer
import br.com.quavofen.newwizme.domain.ExerciseType

/**
 * Logs one exercise event through AppContainer; an event without an exercise type is not sent.
 */
fun logExerciseEvent(name: String, exerciseId: String?, exerciseType: ExerciseType?) {
    exerciseType?.let { AppContainer.logExerciseEvent(name, exerciseId, it) }
}

/**
 * The confirm-answer event of the put-in-order exercise, logged like every other exercise event.
 */
fun trackAppCenterConfirmAnswer(name: String, exerciseId: String?, exerciseType: ExerciseType?) =
    logExerciseEvent(name, exerciseId, exerciseType)
