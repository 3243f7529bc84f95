/*
 * Wraps an optional RemoteExerciseName, so both levels may be null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteExerciseTranslations(
    val name: RemoteExerciseName? = null,
)
