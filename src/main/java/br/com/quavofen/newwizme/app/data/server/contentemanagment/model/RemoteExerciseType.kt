/*
 * id defaults to an empty string, category and name to null.
 */
package br.com.quavofen.newwizme.app.data.server.contentemanagment.model

data class RemoteExerciseType(
    val id: String? = "",
    val category: String? = null,
    val name: String? = null,
)
